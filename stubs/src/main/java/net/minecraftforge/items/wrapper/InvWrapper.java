// Stand-in for Forge's net.minecraftforge.items.wrapper.InvWrapper (1.12.2), not the real class: an
// IInventory's slots as an item handler, within its stack limit and isItemValidForSlot.
package net.minecraftforge.items.wrapper;

import javax.annotation.Nonnull;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Forge's InvWrapper also implements IItemHandlerModifiable with setStackInSlot; this stub has no
 * setter.
 */
public class InvWrapper implements IItemHandler {

    private final IInventory inv;

    public InvWrapper(IInventory inv) {
        this.inv = inv;
    }

    /** The inventory's index of a handler slot. */
    protected int toInventorySlot(int slot) {
        // Forge's InvWrapper has no such hook; its SidedInvWrapper is a separate class that maps
        // slots itself.
        return slot;
    }

    protected boolean canInsert(int index, ItemStack stack) {
        return inv.func_94041_b(index, stack);
    }

    protected boolean canExtract(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getSlots() {
        return inv.func_70302_i_();
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slot) {
        return inv.func_70301_a(toInventorySlot(slot));
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        int index = toInventorySlot(slot);
        if (stack.func_190926_b() || !canInsert(index, stack)) {
            return stack;
        }
        ItemStack existing = inv.func_70301_a(index);
        if (!existing.func_190926_b() && !existing.func_77969_a(stack)) {
            return stack;
        }
        int room = Math.min(stack.func_77976_d(), getSlotLimit(slot)) - existing.func_190916_E();
        int moved = Math.min(room, stack.func_190916_E());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            inv.func_70299_a(index, ItemHandlerHelper.copyStackWithSize(stack, existing.func_190916_E() + moved));
            inv.func_70296_d();
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    @Nonnull
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int index = toInventorySlot(slot);
        ItemStack existing = inv.func_70301_a(index);
        if (amount <= 0 || existing.func_190926_b() || !canExtract(index, existing)) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(amount, existing.func_190916_E());
        if (simulate) {
            return ItemHandlerHelper.copyStackWithSize(existing, taken);
        }
        ItemStack extracted = inv.func_70298_a(index, taken);
        inv.func_70296_d();
        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.func_70297_j_();
    }
}
