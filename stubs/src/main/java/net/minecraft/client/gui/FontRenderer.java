// Stand-in for the game's net.minecraft.client.gui.FontRenderer (Minecraft 1.12.2), not the real class: it keeps
// the strings drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

    public final List<String> drawnStrings = new ArrayList<>();

    public int func_78276_b(String text, int x, int y, int color) {
        drawnStrings.add(text);
        return x + func_78256_a(text);
    }

    /**
     * Every character is 6 wide here; the game measures each glyph.
     */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }
}
