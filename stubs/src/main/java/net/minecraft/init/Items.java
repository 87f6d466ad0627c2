// Stand-in for the game's net.minecraft.init.Items (Minecraft 1.12.2), not the real class: the items that the
// stand-in world holds.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class Items {

    public static final Item AIR = register("air", new ItemBlock(Blocks.field_150350_a));
    public static final Item STONE = register("stone", new ItemBlock(Blocks.field_150348_b));
    public static final Item CHEST = register("chest", new ItemBlock(Blocks.field_150486_ae));
    public static final Item field_151045_i = register("diamond", new Item());
    public static final Item field_151042_j = register("iron_ingot", new Item());
    /** One item for every dye; the metadata is the dye damage. */
    public static final Item field_151100_aR = register("dye", new Item());

    private Items() {
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName(name).func_77655_b(name));
        return item;
    }
}
