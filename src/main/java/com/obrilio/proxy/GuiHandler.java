/*
 * Maps a GUI id and block position to the filter's server-side container or its client-side
 * screen. Both are built over the player's inventory and the same filter tile.
 */
package com.obrilio.proxy;

import com.obrilio.inventory.ContainerFilter;
import com.obrilio.inventory.GuiFilter;
import com.obrilio.tileentity.TileEntityFilter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler {

    /**
     * The only id handled. Both methods check it the same way, so the container and the screen
     * stay paired.
     */
    public static final int FILTER_GUI_ID = 0;

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        // Any other id or tile type yields null, so no GUI opens.
        if (ID == FILTER_GUI_ID && te instanceof TileEntityFilter) {
            return new ContainerFilter(player.field_71071_by, (TileEntityFilter) te);
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (ID == FILTER_GUI_ID && te instanceof TileEntityFilter) {
            return new GuiFilter(player.field_71071_by, (TileEntityFilter) te);
        }
        return null;
    }
}
