/*
 * Adds the client-only setup to the common proxy. preInit hooks two handlers onto the Forge event
 * bus and binds one renderer to each base tile entity class. registerModels is a static subscriber
 * limited to the client side and runs when Forge fires the model registry event. On a dedicated
 * server neither part runs, and ServerLoadTest checks this.
 */
package com.obrilio.proxy;

import com.obrilio.ObriLioMod;
import com.obrilio.client.PipeTextureHandler;
import com.obrilio.client.TileEntityFilterRenderer;
import com.obrilio.client.TileEntityPipeRenderer;
import com.obrilio.init.ModBlocks;
import com.obrilio.init.ModItems;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Client proxy: texture and colour handlers, the two renderers, and the item models. The advanced tile
 * entities use their parent's renderer.
 */
@Mod.EventBusSubscriber(modid = ObriLioMod.MODID, value = Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new PipeTextureHandler());
        MinecraftForge.EVENT_BUS.register(new ClientColorHandler());
        // Only the base classes are bound. LoaderTest expects the advanced pipe and advanced
        // filter to get these same renderer classes.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPipe.class, new TileEntityPipeRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityFilter.class, new TileEntityFilterRenderer());
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        for (Item item : new Item[]{Item.func_150898_a(ModBlocks.PIPE), Item.func_150898_a(ModBlocks.ADVANCED_PIPE),
                Item.func_150898_a(ModBlocks.FILTER), Item.func_150898_a(ModBlocks.ADVANCED_FILTER), ModItems.WRENCH}) {
            // Metadata 0 maps to a model named after the item's registry name with the inventory
            // variant, for example obrilio:pipe#inventory.
            ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }
    }
}
