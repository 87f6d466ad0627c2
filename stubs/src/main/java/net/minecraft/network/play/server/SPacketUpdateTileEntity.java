// Stand-in for the game's net.minecraft.network.play.server.SPacketUpdateTileEntity (Minecraft 1.12.2), not the real class.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {

    private final NBTTagCompound nbt;

    /**
     * In this stub the position and type are dropped; Minecraft's packet carries both.
     */
    public SPacketUpdateTileEntity(BlockPos blockPos, int tileEntityType, NBTTagCompound nbt) {
        this.nbt = nbt;
    }

    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
