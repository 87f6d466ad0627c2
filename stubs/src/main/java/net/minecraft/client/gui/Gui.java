// Stand-in for the game's net.minecraft.client.gui.Gui (Minecraft 1.12.2), not the real class: drawing does nothing.
package net.minecraft.client.gui;

public class Gui {

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
