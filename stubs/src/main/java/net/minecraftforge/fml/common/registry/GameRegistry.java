// Stand-in for Forge's net.minecraftforge.fml.common.registry.GameRegistry (1.12.2), not the real class.
package net.minecraftforge.fml.common.registry;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public final class GameRegistry {

    private GameRegistry() {
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        TileEntity.register(key, tileEntityClass);
    }
}
