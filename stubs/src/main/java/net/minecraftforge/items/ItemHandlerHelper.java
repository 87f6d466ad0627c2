// Stand-in for Forge's net.minecraftforge.items.ItemHandlerHelper (1.12.2), not the real class.
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

public final class ItemHandlerHelper {

    private ItemHandlerHelper() {
    }

    /** Offers the stack to every slot in turn; returns what no slot took. */
    @Nonnull
    public static ItemStack insertItem(IItemHandler dest, @Nonnull ItemStack stack, boolean simulate) {
        if (dest == null || stack.func_190926_b()) {
            return stack;
        }
        for (int i = 0; i < dest.getSlots(); i++) {
            stack = dest.insertItem(i, stack, simulate);
            if (stack.func_190926_b()) {
                return ItemStack.field_190927_a;
            }
        }
        return stack;
    }

    @Nonnull
    public static ItemStack copyStackWithSize(@Nonnull ItemStack stack, int size) {
        if (size == 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }
}
