// Stand-in for the game's net.minecraft.inventory.Container (Minecraft 1.12.2), not the real class: a plain
// click picks up, puts down or swaps; a shift-click asks transferStackInSlot.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * Only PICKUP and QUICK_MOVE clicks on a listed slot do anything; the game's container also
 * handles swaps, throws, drags and clicks outside the window.
 */
public abstract class Container {

    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer playerIn);

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * dragType is ignored, so a right click acts as a left one rather than moving one item or half
     * a stack.
     */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        if (slotId < 0 || slotId >= field_75151_b.size()) {
            return ItemStack.field_190927_a;
        }
        if (clickType == ClickType.QUICK_MOVE) {
            return func_82846_b(player, slotId);
        }
        if (clickType != ClickType.PICKUP) {
            return ItemStack.field_190927_a;
        }
        Slot slot = field_75151_b.get(slotId);
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack cursor = inventory.func_70445_o();
        ItemStack inSlot = slot.func_75211_c();
        if (cursor.func_190926_b()) {
            inventory.func_70437_b(inSlot);
            slot.func_75215_d(ItemStack.field_190927_a);
        } else if (inSlot.func_190926_b() || inSlot.func_77969_a(cursor)) {
            if (!slot.func_75214_a(cursor)) {
                return ItemStack.field_190927_a;
            }
            int limit = Math.min(slot.getSlotStackLimit(), cursor.func_77976_d());
            int moved = Math.min(limit - inSlot.func_190916_E(), cursor.func_190916_E());
            if (moved > 0) {
                ItemStack placed = cursor.func_77946_l();
                placed.func_190920_e(inSlot.func_190916_E() + moved);
                cursor.func_190918_g(moved);
                slot.func_75215_d(placed);
                inventory.func_70437_b(cursor.func_190926_b() ? ItemStack.field_190927_a : cursor);
            }
        } else if (slot.func_75214_a(cursor)) {
            slot.func_75215_d(cursor);
            inventory.func_70437_b(inSlot);
        }
        return inSlot.func_77946_l();
    }
}
