// Stand-in for Forge's net.minecraftforge.fml.common.registry.ForgeRegistries (1.12.2), not the real class.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public final class ForgeRegistries {

    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    /**
     * Forge also has potions, biomes, sounds and others.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    private ForgeRegistries() {
    }
}
