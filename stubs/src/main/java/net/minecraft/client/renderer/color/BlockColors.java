// Stand-in for the game's net.minecraft.client.renderer.color.BlockColors (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.color;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors {

    public final Map<Block, IBlockColor> blockColorMap = new LinkedHashMap<>();

    public void func_186722_a(IBlockColor blockColor, Block... blocks) {
        for (Block block : blocks) {
            blockColorMap.put(block, blockColor);
        }
    }

    /** The colour from the block's handler, or -1 where it has none. */
    public int func_186724_a(IBlockState state, @Nullable IBlockAccess blockAccess, @Nullable BlockPos pos, int tintIndex) {
        IBlockColor blockColor = blockColorMap.get(state.func_177230_c());
        return blockColor == null ? -1 : blockColor.func_186720_a(state, blockAccess, pos, tintIndex);
    }
}
