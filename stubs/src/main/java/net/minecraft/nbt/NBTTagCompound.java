// Stand-in for the game's net.minecraft.nbt.NBTTagCompound (Minecraft 1.12.2), not the real class.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tags are kept in insertion order, where the game's compound uses an unordered map; as in the
 * game, the getters give zero, empty text, or a fresh compound or list for a missing key or a key
 * of the wrong type.
 */
public class NBTTagCompound extends NBTBase {

    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, new NBTPrimitive(1, value));
    }

    public void setShort(String key, short value) {
        tags.put(key, new NBTPrimitive(2, value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new NBTPrimitive(3, value));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, new NBTPrimitive(4, value));
    }

    public void func_74776_a(String key, float value) {
        tags.put(key, new NBTPrimitive(5, value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTPrimitive(8, value));
    }

    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** A missing key, or one of another type, reads as zero. */
    private Number number(String key) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTPrimitive && ((NBTPrimitive) tag).value instanceof Number) {
            return (Number) ((NBTPrimitive) tag).value;
        }
        return 0;
    }

    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    public float func_74760_g(String key) {
        return number(key).floatValue();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive && tag.func_74732_a() == 8 ? (String) ((NBTPrimitive) tag).value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** The list under the key when its entries are of that type (or it is empty), else an empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.getTagType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    /**
     * This prints Java's map form, key=value, whereas the game writes its text form with key:value
     * and type suffixes such as 1b.
     */
    @Override
    public String toString() {
        return tags.toString();
    }
}
