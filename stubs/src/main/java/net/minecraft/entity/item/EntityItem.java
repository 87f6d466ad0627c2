// Stand-in for the game's net.minecraft.entity.item.EntityItem (Minecraft 1.12.2), not the real class.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {

    private final ItemStack item;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.item = stack;
    }

    public ItemStack func_92059_d() {
        return item;
    }

    /**
     * This body is empty here, while the game's method changes the item's pickup delay.
     */
    public void func_174869_p() {
    }
}
