package com.obrilio.inventory;

import com.obrilio.tileentity.TileEntityFilter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * The filter's ghost slots in rows of nine above the player's inventory, laid out as the chest screen lays them
 * out. A click on a ghost slot sets a one-item template of the cursor stack, or clears it, and takes nothing.
 */
public class ContainerFilter extends Container {

    private final TileEntityFilter filter;

    public ContainerFilter(InventoryPlayer playerInventory, TileEntityFilter filter) {
        this.filter = filter;
        // A count of 27 gives three rows. Anything past a multiple of nine gets no slot.
        int rows = filter.func_70302_i_() / 9;
        // The player's slots sit lower by 18 pixels for each filter row, as in the chest screen.
        int offset = (rows - 4) * 18;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                // Filter slots come first, so slot ids below the filter's count are the ghost
                // slots the click override checks for.
                func_75146_a(new Slot(filter, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        // With one row the offset is -54, so the player's main rows start at y 49. With three rows
        // they start at y 85.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player indices 9 to 35 are the main rows. Indices 0 to 8 go last, at y 161 plus
                // the offset.
                func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 161 + offset));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return filter.func_70300_a(playerIn);
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        // Clicks on ghost slots never reach the superclass, so no item moves between cursor and
        // filter, whatever the click type.
        if (slotId >= 0 && slotId < filter.func_70302_i_()) {
            if (clickType == ClickType.PICKUP) {
                ItemStack held = player.field_71071_by.func_70445_o();
                // The cursor keeps its whole stack. An empty cursor clears the template.
                field_75151_b.get(slotId).func_75215_d(held.func_190926_b()
                        ? ItemStack.field_190927_a : ItemHandlerHelper.copyStackWithSize(held, 1));
            }
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickType, player);
    }

    /** Shift-click moves nothing: templates are not items. */
    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        return ItemStack.field_190927_a;
    }
}
