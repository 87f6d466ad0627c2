// Stand-in for Forge's net.minecraftforge.items.wrapper.SidedInvWrapper (1.12.2), not the real class: only the
// slots of one face, with the inventory's own insert and extract checks for that face.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class SidedInvWrapper extends InvWrapper {

    private final ISidedInventory inv;
    private final EnumFacing side;

    public SidedInvWrapper(ISidedInventory inv, EnumFacing side) {
        super(inv);
        this.inv = inv;
        this.side = side;
    }

    @Override
    protected int toInventorySlot(int slot) {
        // Out-of-range slots throw here; Forge leaves them untouched and empty.
        return inv.getSlotsForFace(side)[slot];
    }

    @Override
    protected boolean canInsert(int index, ItemStack stack) {
        return super.canInsert(index, stack) && inv.canInsertItem(index, stack, side);
    }

    @Override
    protected boolean canExtract(int index, ItemStack stack) {
        return inv.canExtractItem(index, stack, side);
    }

    @Override
    public int getSlots() {
        return inv.getSlotsForFace(side).length;
    }
}
