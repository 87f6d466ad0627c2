// Stand-in for the game's net.minecraft.entity.player.InventoryPlayer (Minecraft 1.12.2), not the real class: the
// 36 main slots (the hotbar is 0 to 8), the off hand, and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Only the 36 main slots count as the inventory here: size, reads, writes, the emptiness check and
 * clear all leave out the off hand, and there are no armour slots, whereas the game's inventory
 * spans 41 slots.
 */
public class InventoryPlayer implements IInventory {

    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int currentItem;
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack getCurrentItem() {
        return field_70462_a.get(currentItem);
    }

    public ItemStack func_70445_o() {
        return itemStack;
    }

    public void func_70437_b(ItemStack stack) {
        this.itemStack = stack;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size();
    }

    @Override
    public boolean func_191420_l() {
        return field_70462_a.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return field_70462_a.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188382_a(field_70462_a, index, count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(field_70462_a, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        field_70462_a.set(index, stack);
    }

    @Override
    public void func_174888_l() {
        field_70462_a.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }
}
