// Stand-in for the game's net.minecraft.inventory.ISidedInventory (Minecraft 1.12.2), not the real interface.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public interface ISidedInventory extends IInventory {

    int[] getSlotsForFace(EnumFacing side);

    boolean canInsertItem(int index, ItemStack stack, EnumFacing direction);

    boolean canExtractItem(int index, ItemStack stack, EnumFacing direction);
}
