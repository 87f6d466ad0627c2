/*
 * Declares the mod entry point, which holds the mod's id, name and version, the sided proxy and a
 * creative tab listing the four pipe and filter blocks plus the wrench. During pre-initialization
 * it registers the four tile entity classes under ids in the mod's namespace, registers the
 * network messages and then hands the event to the proxy. During initialization it registers the
 * GUI handler against the mod instance and passes the event to the proxy again.
 */
package com.obrilio;

import com.obrilio.init.ModBlocks;
import com.obrilio.init.ModItems;
import com.obrilio.network.NetworkHandler;
import com.obrilio.proxy.CommonProxy;
import com.obrilio.proxy.GuiHandler;
import com.obrilio.tileentity.TileEntityAdvancedFilter;
import com.obrilio.tileentity.TileEntityAdvancedPipe;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = ObriLioMod.MODID, name = ObriLioMod.NAME, version = ObriLioMod.VERSION)
public class ObriLioMod {

    /**
     * Namespace for the tile entity ids registered below and for the registry names that
     * BlockFilter assigns.
     */
    public static final String MODID = "obrilio";
    public static final String NAME = "Easy Pipes";
    public static final String VERSION = "1.0.0";

    /**
     * Forge fills this in; init passes it when registering the GUI handler, and BlockFilter passes
     * it to openGui.
     */
    @Mod.Instance(MODID)
    public static ObriLioMod instance;

    /**
     * Forge creates the class named for the running side, and preInit and init forward their
     * events to it.
     */
    @SidedProxy(
            clientSide = "com.obrilio.proxy.ClientProxy",
            serverSide = "com.obrilio.proxy.CommonProxy")
    public static CommonProxy proxy;

    /**
     * Both overrides build new stacks on each call from ModBlocks and ModItems fields, so those
     * fields must be set before the tab is first queried.
     */
    public static final CreativeTabs TAB = new CreativeTabs(MODID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModBlocks.PIPE);
        }

        @Override
        public void func_78018_a(NonNullList<ItemStack> items) {
            items.add(new ItemStack(ModBlocks.PIPE));
            items.add(new ItemStack(ModBlocks.ADVANCED_PIPE));
            items.add(new ItemStack(ModBlocks.FILTER));
            items.add(new ItemStack(ModBlocks.ADVANCED_FILTER));
            items.add(new ItemStack(ModItems.WRENCH));
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Each id pairs a tile entity class with a name in the mod's namespace; these
        // registrations run before the messages and the proxy's own pre-init work.
        GameRegistry.registerTileEntity(TileEntityPipe.class,
                new ResourceLocation(MODID, "pipe"));
        GameRegistry.registerTileEntity(TileEntityAdvancedPipe.class,
                new ResourceLocation(MODID, "advanced_pipe"));
        GameRegistry.registerTileEntity(TileEntityFilter.class,
                new ResourceLocation(MODID, "filter"));
        GameRegistry.registerTileEntity(TileEntityAdvancedFilter.class,
                new ResourceLocation(MODID, "advanced_filter"));

        NetworkHandler.registerMessages();

        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Registered in init, so GUI ids such as the filter's resolve against this mod instance
        // when a block calls openGui.
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
        proxy.init(event);
    }
}
