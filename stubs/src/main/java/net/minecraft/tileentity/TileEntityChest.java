// Stand-in for the game's net.minecraft.tileentity.TileEntityChest (Minecraft 1.12.2), not the real class: a
// single chest of 27 slots.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class TileEntityChest extends TileEntity implements IInventory {

    private final NonNullList<ItemStack> chestContents = NonNullList.func_191197_a(27, ItemStack.field_190927_a);

    @Override
    public int func_70302_i_() {
        return chestContents.size();
    }

    @Override
    public boolean func_191420_l() {
        return chestContents.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return chestContents.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188382_a(chestContents, index, count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(chestContents, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Unlike the game's chest, setting a slot here neither caps the stack at the stack limit
        // nor marks the chest dirty.
        chestContents.set(index, stack);
    }

    @Override
    public void func_174888_l() {
        chestContents.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.chest";
    }
}
