// Stand-in for the game's net.minecraft.util.EnumFacing (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, 1, 0, -1, 0),
    UP(1, 0, 0, 1, 0),
    NORTH(2, 3, 0, 0, -1),
    SOUTH(3, 2, 0, 0, 1),
    WEST(4, 5, -1, 0, 0),
    EAST(5, 4, 1, 0, 0);

    public static final EnumFacing[] field_82609_l = values();

    private final int index;
    private final int opposite;
    private final int x;
    private final int y;
    private final int z;

    EnumFacing(int index, int opposite, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_176745_a() {
        return index;
    }

    public EnumFacing func_176734_d() {
        return field_82609_l[opposite];
    }

    public int func_82601_c() {
        return x;
    }

    public int func_96559_d() {
        return y;
    }

    public int func_82599_e() {
        return z;
    }

    public static EnumFacing func_82600_a(int index) {
        return field_82609_l[Math.abs(index % field_82609_l.length)];
    }
}
