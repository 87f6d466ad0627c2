package com.obrilio.util;

import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import javax.annotation.Nullable;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

/**
 * Helpers for pushing to / pulling from neighboring inventories.
 */
public final class InventoryAccess {

    private InventoryAccess() {}

    /**
     * Returns true if the block at {@code pos}'s neighbor in direction {@code dir}
     * exposes any item-handler or vanilla {@link IInventory}.
     */
    public static boolean isInventoryNeighbor(IBlockAccess world, BlockPos pos, EnumFacing dir) {
        // The neighbor is looked up on the face opposite dir, the side that faces this block.
        TileEntity te = world.func_175625_s(pos.func_177972_a(dir));
        if (te == null) return false;
        // Pipes and filters are excluded even though they might expose a handler.
        if (te instanceof TileEntityPipe) return false;
        if (te instanceof TileEntityFilter) return false;
        return getHandler(te, dir.func_176734_d()) != null;
    }

    /**
     * Resolve an {@link IItemHandler} for the given TileEntity.
     * Prefers the Forge capability; falls back to wrapping vanilla inventories.
     *
     * @param side the face we're talking to (used for {@link ISidedInventory}).
     */
    @Nullable
    public static IItemHandler getHandler(TileEntity te, @Nullable EnumFacing side) {
        if (te == null) return null;

        // 1. Direct capability, side-specific.
        if (te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side)) {
            // hasCapability being true does not promise a handler, so a null result falls through
            // to the later steps.
            IItemHandler h = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side);
            if (h != null) return h;
        }

        // 2. Capability with null side (catches some non-sided TEs).
        if (side != null && te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
            IItemHandler h = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            if (h != null) return h;
        }

        // 3. Vanilla ISidedInventory.
        if (te instanceof ISidedInventory && side != null) {
            return new SidedInvWrapper((ISidedInventory) te, side);
        }

        // 4. Vanilla IInventory.
        if (te instanceof IInventory) {
            return new InvWrapper((IInventory) te);
        }

        // 5. Storage network handlers.
        IItemHandler ssn = StorageNetworkBridge.getNetworkHandler(te);
        if (ssn != null) {
            return ssn;
        }

        return null;
    }
}
