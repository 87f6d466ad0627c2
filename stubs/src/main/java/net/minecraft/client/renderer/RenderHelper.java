// Stand-in for the game's net.minecraft.client.renderer.RenderHelper (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer;

public class RenderHelper {

    public static void func_74519_b() {
    }

    public static void func_74518_a() {
    }
}
