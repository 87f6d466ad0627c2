// Stand-in for the game's net.minecraft.util.EnumActionResult (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
