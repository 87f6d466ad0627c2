/*
 * Loads the mod once for the client side and checks what the load registers. Each block must have
 * its item and tile entity under the same name. The wrench, the toggle message on the obrilio
 * channel, the gui handler, the client proxy, renderers, colour handlers, item models, and the
 * creative tab's contents and icon are checked as well. The class does not extend ModTestBase
 * because it needs the report string that Loader.load returns.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrilio.client.TileEntityFilterRenderer;
import com.obrilio.client.TileEntityPipeRenderer;
import com.obrilio.init.ModBlocks;
import com.obrilio.init.ModItems;
import com.obrilio.network.MessageToggleWhitelist;
import com.obrilio.proxy.ClientProxy;
import com.obrilio.proxy.GuiHandler;
import com.obrilio.tileentity.TileEntityAdvancedFilter;
import com.obrilio.tileentity.TileEntityAdvancedPipe;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoaderTest {

    /**
     * The loader's text report, kept so a test can check that the texture stitch handler was
     * subscribed.
     */
    private static String report;

    @BeforeClass
    public static void load() throws Exception {
        // Runs once for the class, and both tests read the state this load leaves in the static
        // registries.
        report = Loader.load(ObriLioMod.class, Side.CLIENT);
    }

    @Test
    public void clientLoadRegistersBlocksItemsTileEntitiesNetworkAndClientParts() {
        List<String> names = Arrays.asList("pipe", "advanced_pipe", "filter", "advanced_filter");
        List<Class<?>> tileEntities = Arrays.asList(TileEntityPipe.class, TileEntityAdvancedPipe.class,
                TileEntityFilter.class, TileEntityAdvancedFilter.class);
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            ResourceLocation name = new ResourceLocation(ObriLioMod.MODID, names.get(i));
            Block block = ForgeRegistries.BLOCKS.getValue(name);
            Item item = ForgeRegistries.ITEMS.getValue(name);
            // The item under each block's name must be an ItemBlock wrapping that same block; the
            // cast fails for any other item.
            assertSame(block, ((ItemBlock) item).getBlock());
            // Each tile entity class is registered under its block's name, so the two lists are
            // indexed in step with names.
            assertSame(tileEntities.get(i), TileEntity.REGISTRY.get(name));
            items.add(item);
        }
        items.add(ModItems.WRENCH);
        assertSame(ModItems.WRENCH, ForgeRegistries.ITEMS.getValue(new ResourceLocation("obrilio:wrench")));

        assertSame(MessageToggleWhitelist.class, NetworkRegistry.INSTANCE.getChannels().get("obrilio").getMessages().get(0)[0]);
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(ObriLioMod.instance) instanceof GuiHandler);
        assertTrue(ObriLioMod.proxy instanceof ClientProxy);

        TileEntityRendererDispatcher renderers = TileEntityRendererDispatcher.instance;
        // ClientProxy binds renderers only to the base classes, so these lookups for the advanced
        // classes must return the parent's renderer class.
        assertSame(TileEntityPipeRenderer.class, renderers.getRenderer(TileEntityAdvancedPipe.class).getClass());
        assertSame(TileEntityFilterRenderer.class, renderers.getRenderer(TileEntityAdvancedFilter.class).getClass());
        assertTrue(report.contains("PipeTextureHandler.onTextureStitch"));
        // The colour handler must have registered the four blocks in exactly this order.
        assertEquals(Arrays.asList(ModBlocks.PIPE, ModBlocks.ADVANCED_PIPE, ModBlocks.FILTER, ModBlocks.ADVANCED_FILTER),
                new ArrayList<>(Minecraft.func_71410_x().getBlockColors().blockColorMap.keySet()));
        for (Item item : items) {
            // Each item's first custom model is its registry name plus #inventory, for example
            // obrilio:wrench#inventory.
            assertEquals(item.getRegistryName() + "#inventory", ModelLoader.CUSTOM_MODELS.get(item).get(0).toString());
        }

        NonNullList<ItemStack> tab = NonNullList.create();
        ObriLioMod.TAB.func_78018_a(tab);
        // The tab lists the four block items in registration order and then the wrench, and its
        // icon is the pipe item.
        assertEquals(items, tab.stream().map(ItemStack::func_77973_b).collect(Collectors.toList()));
        assertSame(items.get(0), ObriLioMod.TAB.func_78016_d().func_77973_b());
    }

    @Test
    public void wrenchTooltipReadsTheLanguageFile() {
        List<String> tooltip = new ArrayList<>();
        ModItems.WRENCH.func_77624_a(new ItemStack(ModItems.WRENCH), null, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        assertEquals(1, tooltip.size());
        // Only the start of the line is matched, so the rest of the language-file text can change.
        assertTrue(tooltip.get(0).startsWith("Sneak-use on a pipe"));
    }
}
