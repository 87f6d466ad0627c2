// Stand-in for Forge's net.minecraftforge.fml.client.registry.ClientRegistry (1.12.2), not the real class.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileEntityClass,
            TileEntitySpecialRenderer<? super T> specialRenderer) {
        // Forge's version also gives the renderer its dispatcher; this stub only maps it.
        TileEntityRendererDispatcher.instance.renderers.put(tileEntityClass, specialRenderer);
    }
}
