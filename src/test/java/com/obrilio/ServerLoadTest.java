/*
 * Loads the mod as a dedicated server. Blocks must still register, the proxy must stay the common
 * one, and no client-only models, colour handlers or renderers may appear.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obrilio.proxy.CommonProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Test;

public class ServerLoadTest {

    @Test
    public void dedicatedServerLoadSetsCommonProxyAndFiresNoClientEvent() throws Exception {
        String report = Loader.load(ObriLioMod.class, Side.SERVER);

        assertEquals(CommonProxy.class, ObriLioMod.proxy.getClass());
        assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("obrilio:pipe")));
        // These client stores stay empty because ClientProxy and its client-side subscriber do not
        // run on a server load.
        assertTrue(ModelLoader.CUSTOM_MODELS.isEmpty());
        assertTrue(Minecraft.func_71410_x().getBlockColors().blockColorMap.isEmpty());
        assertTrue(TileEntityRendererDispatcher.instance.renderers.isEmpty());
        assertTrue(report.contains("loaded on the dedicated server"));
    }
}
