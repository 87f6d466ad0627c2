// Stand-in for the game's net.minecraft.util.math.AxisAlignedBB (Minecraft 1.12.2), not the real class.
package net.minecraft.util.math;

public class AxisAlignedBB {

    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.field_72340_a = Math.min(minX, maxX);
        this.field_72338_b = Math.min(minY, maxY);
        this.field_72339_c = Math.min(minZ, maxZ);
        this.field_72336_d = Math.max(minX, maxX);
        this.field_72337_e = Math.max(minY, maxY);
        this.field_72334_f = Math.max(minZ, maxZ);
    }

    public AxisAlignedBB func_186670_a(BlockPos pos) {
        return new AxisAlignedBB(field_72340_a + pos.func_177958_n(), field_72338_b + pos.func_177956_o(),
                field_72339_c + pos.func_177952_p(), field_72336_d + pos.func_177958_n(),
                field_72337_e + pos.func_177956_o(), field_72334_f + pos.func_177952_p());
    }

    public boolean func_72326_a(AxisAlignedBB other) {
        return field_72340_a < other.field_72336_d && field_72336_d > other.field_72340_a
                && field_72338_b < other.field_72337_e && field_72337_e > other.field_72338_b
                && field_72339_c < other.field_72334_f && field_72334_f > other.field_72339_c;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AxisAlignedBB && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
