// Stands in for the Storage Network mod's ItemStackMatcher (that mod can't be had here): it matches item and
// metadata.
package mrriegel.storagenetwork.data;

import mrriegel.storagenetwork.api.data.IItemStackMatcher;

import net.minecraft.item.ItemStack;

public class ItemStackMatcher implements IItemStackMatcher {

    private final ItemStack stack;

    public ItemStackMatcher(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public boolean match(ItemStack other) {
        return stack.func_77969_a(other);
    }
}
