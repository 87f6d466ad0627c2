/*
 * Implements a single-stack wrench that acts only on pipe blocks and changes the world only on the
 * server. Sneak-using it picks a pipe side that faces an inventory, preferring the clicked side,
 * and has the pipe tile cycle that side's mode. It then plays a sound whose pitch depends on the
 * new mode and shows the new mode to the player. Plain use flips the block's window property and
 * carries the tile's state over to the tile present afterwards.
 */
package com.obrilio.items;

import com.obrilio.ObriLioMod;
import com.obrilio.blocks.BlockPipe;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.util.InventoryAccess;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class ItemWrench extends Item {

    /**
     * Registers as obrilio:wrench in the mod's creative tab, with a maximum stack size of one.
     */
    public ItemWrench() {
        func_77655_b("wrench");
        setRegistryName("obrilio", "wrench");
        func_77637_a(ObriLioMod.TAB);
        func_77625_d(1);
    }

    /**
     * Appends one localized tooltip line after whatever the base item adds.
     */
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.add(I18n.func_135052_a("item.wrench.tooltip"));
    }

    private static boolean isInventoryNeighbor(IBlockAccess world, BlockPos pos, EnumFacing dir) {
        return InventoryAccess.isInventoryNeighbor(world, pos, dir);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState state = worldIn.func_180495_p(pos);

        // Any block that is not a pipe returns PASS, so the wrench does not consume the click.
        if (!(state.func_177230_c() instanceof BlockPipe)) {
            return EnumActionResult.PASS;
        }

        if (player.func_70093_af()) {
            if (!worldIn.field_72995_K) {
                TileEntity te = worldIn.func_175625_s(pos);
                if (te instanceof TileEntityPipe) {
                    TileEntityPipe pipe = (TileEntityPipe) te;

                    // The clicked face is used if it touches an inventory. Otherwise the first
                    // direction in the enum's fixed order that touches one is used. If no
                    // direction does, nothing changes, but SUCCESS is still returned.
                    EnumFacing targetFace = null;
                    if (isInventoryNeighbor(worldIn, pos, facing)) {
                        targetFace = facing;
                    } else {
                        for (EnumFacing dir : EnumFacing.field_82609_l) {
                            if (isInventoryNeighbor(worldIn, pos, dir)) {
                                targetFace = dir;
                                break;
                            }
                        }
                    }

                    if (targetFace != null) {
                        TileEntityPipe.PipeState newState = pipe.cycleState(targetFace);

                        // Volume is (v + 1) / 2, so a block volume of 0.5 plays at 0.75.
                        net.minecraft.block.SoundType soundType = state.func_177230_c().getSoundType(state, worldIn, pos, player);
                        worldIn.func_184133_a(null, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                                (soundType.func_185843_a() + 1.0F) / 2.0F, pitchForState(soundType, newState));

                        player.func_146105_b(new net.minecraft.util.text.TextComponentString("Pipe: " + newState.getLabel()), true);
                    }
                }
            }
            return EnumActionResult.SUCCESS;
        }

        if (!worldIn.field_72995_K) {
            // The tile is captured before the state change. If a pipe tile sits at pos afterwards,
            // the earlier tile's state is copied onto it, so the pipe keeps its settings even when
            // a different tile entity now occupies pos.
            TileEntityPipe pipeBefore = null;
            TileEntity teBefore = worldIn.func_175625_s(pos);
            if (teBefore instanceof TileEntityPipe) {
                pipeBefore = (TileEntityPipe) teBefore;
            }

            // Toggle window open/closed.
            boolean windowed = state.func_177229_b(BlockPipe.WINDOW);
            // Flag 3 both notifies neighbours and sends the change to clients.
            worldIn.func_180501_a(pos, state.func_177226_a(BlockPipe.WINDOW, !windowed), 3);

            TileEntity teAfter = worldIn.func_175625_s(pos);
            if (teAfter instanceof TileEntityPipe && pipeBefore != null) {
                ((TileEntityPipe) teAfter).copyStateFrom(pipeBefore);
            }

            net.minecraft.block.SoundType soundType = state.func_177230_c().getSoundType(state, worldIn, pos, player);
            worldIn.func_184133_a(null, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                    (soundType.func_185843_a() + 1.0F) / 2.0F, soundType.func_185847_b() * 0.8F);
        }

        return EnumActionResult.SUCCESS;
    }

    /**
     * Scales the block's base pitch by mode: with a base pitch of 1.0, PUSH plays at 1.1, PULL at
     * 1.3 and every other mode at 0.7.
     */
    private static float pitchForState(net.minecraft.block.SoundType soundType, TileEntityPipe.PipeState state) {
        switch (state) {
            case PUSH:
                return soundType.func_185847_b() * 1.1F;
            case PULL:
                return soundType.func_185847_b() * 1.3F;
            default:
                return soundType.func_185847_b() * 0.7F;
        }
    }
}
