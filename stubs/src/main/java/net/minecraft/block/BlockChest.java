// Stand-in for the game's net.minecraft.block.BlockChest (Minecraft 1.12.2), not the real class.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

/**
 * The game's chest also has a facing property; this one has none.
 */
public class BlockChest extends Block implements ITileEntityProvider {

    public BlockChest() {
        super(Material.WOOD);
        func_149672_a(SoundType.WOOD);
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityChest();
    }
}
