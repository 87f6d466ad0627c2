// Stands in for the Storage Network mod's TileMaster (that mod can't be had here): the network's storage, a
// fixed number of slots.
package mrriegel.storagenetwork.block.master;

import java.util.List;
import java.util.stream.Collectors;

import mrriegel.storagenetwork.api.data.IItemStackMatcher;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

public class TileMaster extends TileEntity {

    private final NonNullList<ItemStack> storage;

    public TileMaster() {
        this(27);
    }

    public TileMaster(int slots) {
        this.storage = NonNullList.func_191197_a(slots, ItemStack.field_190927_a);
    }

    /** The stacks stored, empty slots left out. */
    public List<ItemStack> getStacks() {
        return storage.stream().filter(s -> !s.func_190926_b()).collect(Collectors.toList());
    }

    /** Stores what fits, onto matching stacks first, then into empty slots; returns the count that did not fit. */
    public int insertStack(ItemStack stack, boolean simulate) {
        int remaining = stack.func_190916_E();
        for (int pass = 0; pass < 2 && remaining > 0; pass++) {
            for (int i = 0; i < storage.size() && remaining > 0; i++) {
                ItemStack stored = storage.get(i);
                if (pass == 0 ? !stored.func_77969_a(stack) : !stored.func_190926_b()) {
                    continue;
                }
                int moved = Math.min(remaining, stack.func_77976_d() - stored.func_190916_E());
                if (moved > 0 && !simulate) {
                    ItemStack grown = stack.func_77946_l();
                    grown.func_190920_e(stored.func_190916_E() + moved);
                    storage.set(i, grown);
                }
                remaining -= Math.max(0, moved);
            }
        }
        return remaining;
    }

    /** Takes up to that many of the matching items out of storage. */
    public ItemStack request(IItemStackMatcher matcher, int size, boolean simulate) {
        ItemStack result = ItemStack.field_190927_a;
        for (int i = 0; i < storage.size() && result.func_190916_E() < size; i++) {
            ItemStack stored = storage.get(i);
            if (stored.func_190926_b() || !matcher.match(stored)
                    || (!result.func_190926_b() && !result.func_77969_a(stored))) {
                continue;
            }
            int taken = Math.min(size - result.func_190916_E(), stored.func_190916_E());
            if (result.func_190926_b()) {
                result = stored.func_77946_l();
                result.func_190920_e(0);
            }
            result.func_190917_f(taken);
            if (!simulate) {
                stored.func_190918_g(taken);
                if (stored.func_190926_b()) {
                    storage.set(i, ItemStack.field_190927_a);
                }
            }
        }
        return result;
    }
}
