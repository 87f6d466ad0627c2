// Stand-in for the game's net.minecraft.util.text.TextComponentTranslation (Minecraft 1.12.2), not the real class:
// a translation key, read through the stand-in's I18n where the text is shown.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {

    private final String key;

    public TextComponentTranslation(String key) {
        this.key = key;
    }

    @Override
    public String func_150260_c() {
        return I18n.func_135052_a(key);
    }
}
