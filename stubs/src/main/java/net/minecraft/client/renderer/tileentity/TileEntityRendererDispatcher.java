// Stand-in for the game's net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher (Minecraft 1.12.2),
// not the real class.
package net.minecraft.client.renderer.tileentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {

    public static final TileEntityRendererDispatcher instance = new TileEntityRendererDispatcher();

    public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<? extends TileEntity>> renderers = new LinkedHashMap<>();

    /** The renderer bound to the class, or to its nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    public <T extends TileEntity> TileEntitySpecialRenderer<T> getRenderer(Class<?> type) {
        // The game's caches a superclass's renderer under the subclass; this search adds nothing
        // to the map.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (renderers.containsKey(c)) {
                return (TileEntitySpecialRenderer<T>) renderers.get(c);
            }
        }
        return null;
    }

    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        TileEntitySpecialRenderer<TileEntity> renderer = getRenderer(tileEntity.getClass());
        if (renderer != null) {
            renderer.func_192841_a(tileEntity, x, y, z, partialTicks, -1, 1.0F);
        }
    }
}
