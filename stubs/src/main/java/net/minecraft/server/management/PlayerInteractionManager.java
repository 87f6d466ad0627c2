// Stand-in for the game's net.minecraft.server.management.PlayerInteractionManager (Minecraft 1.12.2), not the
// real class.
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractionManager {

    public World world;

    public PlayerInteractionManager(World world) {
        this.world = world;
    }

    /**
     * The block is used first, unless the player sneaks with an item in hand; if the block does not handle the
     * click, the held item is used on it.
     */
    public EnumActionResult func_187251_a(EntityPlayer player, World worldIn, ItemStack stack, EnumHand hand,
            BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only this stack is checked; the game checks both hands while sneaking.
        if (!player.func_70093_af() || stack.func_190926_b()) {
            IBlockState state = worldIn.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(worldIn, pos, state, player, hand, facing, hitX, hitY, hitZ)) {
                return EnumActionResult.SUCCESS;
            }
        }
        if (stack.func_190926_b()) {
            return EnumActionResult.PASS;
        }
        return stack.func_77973_b().func_180614_a(player, worldIn, pos, hand, facing, hitX, hitY, hitZ);
    }
}
