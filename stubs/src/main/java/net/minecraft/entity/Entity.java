// Stand-in for the game's net.minecraft.entity.Entity (Minecraft 1.12.2), not the real class.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

public abstract class Entity {

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    private final UUID entityUniqueID = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    /**
     * func_70107_b only stores the three coordinates; the game's method also moves the entity's
     * bounding box.
     */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
