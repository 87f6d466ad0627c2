// Stand-in for the game's net.minecraft.block.ITileEntityProvider (Minecraft 1.12.2), not the real interface.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {

    TileEntity func_149915_a(World worldIn, int meta);
}
