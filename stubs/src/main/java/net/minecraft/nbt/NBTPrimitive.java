// Stand-in for the game's net.minecraft.nbt.NBTPrimitive (Minecraft 1.12.2): one class here holds every
// primitive tag and the string tag, with its type id.
package net.minecraft.nbt;

public class NBTPrimitive extends NBTBase {

    private final byte id;
    final Object value;

    NBTPrimitive(int id, Object value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
