// Stand-in for the game's net.minecraft.client.resources.I18n (Minecraft 1.12.2), not the real class: the lines of
// each loaded mod's en_us.lang.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {

    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** Reads assets/&lt;domain&gt;/lang/en_us.lang from the class path, as the game does for each loaded mod. */
    public static void loadLanguage(String domain) {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (!line.startsWith("#") && split > 0) {
                    TRANSLATIONS.put(line.substring(0, split), line.substring(split + 1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The translated line, or the key where there is none. */
    public static String func_135052_a(String translateKey, Object... parameters) {
        String format = TRANSLATIONS.get(translateKey);
        // A bad format throws here; the game returns "Format error: " with the line instead.
        return format == null ? translateKey : String.format(format, parameters);
    }
}
