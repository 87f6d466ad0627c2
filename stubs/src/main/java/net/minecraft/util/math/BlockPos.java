// Stand-in for the game's net.minecraft.util.math.BlockPos (Minecraft 1.12.2), not the real class.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {

    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    // A packed position keeps 26 bits of x, 12 of y and 26 of z, from the high bits down.
    private static final int X_BITS = 26;
    private static final int Y_BITS = 12;
    private static final int Z_BITS = 26;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos func_177972_a(EnumFacing facing) {
        return new BlockPos(func_177958_n() + facing.func_82601_c(), func_177956_o() + facing.func_96559_d(),
                func_177952_p() + facing.func_82599_e());
    }

    public BlockPos func_185334_h() {
        return this;
    }

    public long func_177986_g() {
        return ((long) func_177958_n() & ((1L << X_BITS) - 1)) << (Y_BITS + Z_BITS)
                | ((long) func_177956_o() & ((1L << Y_BITS) - 1)) << Z_BITS
                | ((long) func_177952_p() & ((1L << Z_BITS) - 1));
    }

    public static BlockPos func_177969_a(long packed) {
        // Each field is shifted to the top of the long, then back down with its sign.
        int x = (int) (packed >> (Y_BITS + Z_BITS));
        int y = (int) (packed << X_BITS >> (X_BITS + Z_BITS));
        int z = (int) (packed << (X_BITS + Y_BITS) >> (X_BITS + Y_BITS));
        return new BlockPos(x, y, z);
    }
}
