// Stand-in for the game's net.minecraft.util.EnumHand (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
