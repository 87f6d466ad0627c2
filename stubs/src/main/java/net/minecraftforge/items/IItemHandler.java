// Stand-in for Forge's net.minecraftforge.items.IItemHandler (1.12.2), not the real interface.
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

public interface IItemHandler {

    int getSlots();

    @Nonnull
    ItemStack getStackInSlot(int slot);

    /** Returns what is left over; simulating changes nothing. */
    @Nonnull
    ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate);

    @Nonnull
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);
}
