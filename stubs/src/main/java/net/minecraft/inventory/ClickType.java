// Stand-in for the game's net.minecraft.inventory.ClickType (Minecraft 1.12.2), not the real enum.
package net.minecraft.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}
