// Stand-in for the game's net.minecraft.entity.EntityLivingBase (Minecraft 1.12.2), not the real class.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }

    public abstract ItemStack func_184586_b(EnumHand hand);
}
