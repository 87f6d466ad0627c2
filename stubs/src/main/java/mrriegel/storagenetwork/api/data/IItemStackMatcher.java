// Stands in for the Storage Network mod's IItemStackMatcher (that mod can't be had here).
package mrriegel.storagenetwork.api.data;

import net.minecraft.item.ItemStack;

public interface IItemStackMatcher {

    boolean match(ItemStack stack);
}
