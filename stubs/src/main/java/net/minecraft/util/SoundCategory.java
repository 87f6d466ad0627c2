// Stand-in for the game's net.minecraft.util.SoundCategory (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

public enum SoundCategory {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
