/*
 * Creates one shared instance of each of the mod's four blocks and registers all four in a single
 * call when Forge fires the block registry event. ModItems and ClientProxy reuse these same
 * constants for block items and models.
 */
package com.obrilio.init;

import com.obrilio.ObriLioMod;
import com.obrilio.blocks.BlockAdvancedFilter;
import com.obrilio.blocks.BlockAdvancedPipe;
import com.obrilio.blocks.BlockFilter;
import com.obrilio.blocks.BlockPipe;

import net.minecraft.block.Block;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The mod's four blocks, registered when Forge fires the block registry event.
 */
@Mod.EventBusSubscriber(modid = ObriLioMod.MODID)
public class ModBlocks {

    /**
     * Built when the class loads, so the registry event only adds objects that already exist.
     */
    public static final BlockPipe PIPE = new BlockPipe();
    public static final BlockAdvancedPipe ADVANCED_PIPE = new BlockAdvancedPipe();
    public static final BlockFilter FILTER = new BlockFilter();
    public static final BlockAdvancedFilter ADVANCED_FILTER = new BlockAdvancedFilter();

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().registerAll(PIPE, ADVANCED_PIPE, FILTER, ADVANCED_FILTER);
    }
}
