// Stand-in for the game's net.minecraft.util.text.ITextComponent (Minecraft 1.12.2), not the real interface.
package net.minecraft.util.text;

public interface ITextComponent {

    String func_150260_c();
}
