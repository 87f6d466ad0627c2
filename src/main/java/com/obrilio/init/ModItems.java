/*
 * When Forge fires the item registry event, registers one item for each of the four blocks, under
 * the block's own name, and then the wrench.
 */
package com.obrilio.init;

import com.obrilio.ObriLioMod;
import com.obrilio.items.ItemWrench;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The wrench, and an item for each of the four blocks under the block's registry name.
 */
@Mod.EventBusSubscriber(modid = ObriLioMod.MODID)
public class ModItems {

    public static final ItemWrench WRENCH = new ItemWrench();

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        for (Block block : new Block[]{ModBlocks.PIPE, ModBlocks.ADVANCED_PIPE, ModBlocks.FILTER, ModBlocks.ADVANCED_FILTER}) {
            // Reusing the block's registry name gives each block and its item the same name, and
            // LoaderTest looks both up under it.
            event.getRegistry().register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
        }
        event.getRegistry().register(WRENCH);
    }
}
