// Stand-in for the game's net.minecraft.network.play.server.SPacketUpdateTileEntity (Minecraft 1.12.2), not the real class.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {

    private final BlockPos blockPos;
    private final int tileEntityType;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos blockPos, int tileEntityType, NBTTagCompound nbt) {
        this.blockPos = blockPos;
        this.tileEntityType = tileEntityType;
        this.nbt = nbt;
    }

    public BlockPos getPos() {
        return blockPos;
    }

    public int getTileEntityType() {
        return tileEntityType;
    }

    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
