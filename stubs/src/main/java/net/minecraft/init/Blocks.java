// Stand-in for the game's net.minecraft.init.Blocks (Minecraft 1.12.2), not the real class: the blocks that the
// stand-in world holds.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class Blocks {

    public static final Block field_150350_a = register("air", new Block(Material.AIR));
    public static final Block field_150348_b = register("stone", new Block(Material.ROCK));
    public static final Block field_150486_ae = register("chest", new BlockChest());

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName(name).func_149663_c(name));
        return block;
    }
}
