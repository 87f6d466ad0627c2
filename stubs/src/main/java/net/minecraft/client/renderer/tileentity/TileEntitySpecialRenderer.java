// Stand-in for the game's net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer<T extends TileEntity> {

    public void func_192841_a(T te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
    }

    protected void func_190053_a(boolean disabled) {
    }
}
