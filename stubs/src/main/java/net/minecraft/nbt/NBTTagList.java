// Stand-in for the game's net.minecraft.nbt.NBTTagList (Minecraft 1.12.2), not the real class.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<>();
    /** The type of every entry; a list holds one type only. */
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    public byte getTagType() {
        return tagType;
    }

    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            // Drops a tag of another type silently in this stub; Minecraft logs a warning, and
            // also refuses end tags.
            return;
        }
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
