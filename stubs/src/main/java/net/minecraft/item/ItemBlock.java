// Stand-in for the game's net.minecraft.item.ItemBlock (Minecraft 1.12.2), not the real class.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {

    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block getBlock() {
        return field_150939_a;
    }

    /** Places the block against the clicked face, unless the clicked block is air, and tells the block who placed it. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (worldIn.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) {
            pos = pos.func_177972_a(facing);
        }
        ItemStack stack = player.func_184586_b(hand);
        // Only air counts as free space here, and the game's permission and collision checks are
        // absent.
        if (stack.func_190926_b() || worldIn.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) {
            return EnumActionResult.FAIL;
        }
        // The state comes from the stack damage alone, whereas the game's also uses the face and
        // the hit point.
        IBlockState state = field_150939_a.func_176203_a(stack.func_77960_j());
        if (worldIn.func_180501_a(pos, state, 11)) {
            field_150939_a.func_180633_a(worldIn, pos, worldIn.func_180495_p(pos), player, stack);
            stack.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }
}
