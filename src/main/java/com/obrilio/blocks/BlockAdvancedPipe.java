/*
 * Pipe variant registered as advanced_pipe that sets 5.0 in place of the parent's value and
 * creates the advanced pipe tile entity.
 */
package com.obrilio.blocks;

import com.obrilio.tileentity.TileEntityAdvancedPipe;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockAdvancedPipe extends BlockPipe {

    public BlockAdvancedPipe() {
        super("advanced_pipe");
        this.func_149711_c(5.0f);
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityAdvancedPipe();
    }
}
