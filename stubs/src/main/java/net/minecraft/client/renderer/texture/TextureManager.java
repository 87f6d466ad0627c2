// Stand-in for the game's net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    /**
     * Binds nothing here, unlike the game.
     */
    public void func_110577_a(ResourceLocation resource) {
    }
}
