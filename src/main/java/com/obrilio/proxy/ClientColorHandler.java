/*
 * Registers client block tint handlers that colour pipes and filters by the dye stored in their
 * tile entities. Blocks with no such tile or no dye render untinted.
 */
package com.obrilio.proxy;

import com.obrilio.init.ModBlocks;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ClientColorHandler {

    /**
     * White multiplies the texture by one, leaving it unchanged.
     */
    private static final int NO_TINT = 0xFFFFFF;

    @SubscribeEvent
    public void onBlockColors(ColorHandlerEvent.Block event) {
        event.getBlockColors().func_186722_a((state, worldIn, pos, tintIndex) -> {
            // A null world or position gets no tint instead of a tile lookup.
            if (worldIn == null || pos == null) {
                return NO_TINT;
            }
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityPipe) {
                EnumDyeColor color = ((TileEntityPipe) te).getColor();
                return color != null ? color.func_193350_e() : NO_TINT;
            }
            return NO_TINT;
        }, ModBlocks.PIPE, ModBlocks.ADVANCED_PIPE);

        // Same logic for both filter blocks, reading the filter tile's colour instead.
        event.getBlockColors().func_186722_a((state, worldIn, pos, tintIndex) -> {
            if (worldIn == null || pos == null) {
                return NO_TINT;
            }
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityFilter) {
                EnumDyeColor color = ((TileEntityFilter) te).getColor();
                return color != null ? color.func_193350_e() : NO_TINT;
            }
            return NO_TINT;
        }, ModBlocks.FILTER, ModBlocks.ADVANCED_FILTER);
    }
}
