// Stand-in for the game's net.minecraft.nbt.NBTBase (Minecraft 1.12.2), not the real class.
package net.minecraft.nbt;

public abstract class NBTBase {

    /** The tag type: 1 byte, 2 short, 3 int, 4 long, 5 float, 8 string, 9 list, 10 compound. */
    public abstract byte func_74732_a();
}
