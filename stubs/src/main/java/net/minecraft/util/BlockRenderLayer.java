// Stand-in for the game's net.minecraft.util.BlockRenderLayer (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

public enum BlockRenderLayer {
    SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT
}
