/*
 * Filter variant registered as advanced_filter that raises the value the parent constructor sets
 * from 1.5 to 5.0 and creates the advanced filter tile entity.
 */
package com.obrilio.blocks;

import com.obrilio.tileentity.TileEntityAdvancedFilter;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockAdvancedFilter extends BlockFilter {

    public BlockAdvancedFilter() {
        super("advanced_filter");
        this.func_149711_c(5.0f);
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityAdvancedFilter();
    }
}
