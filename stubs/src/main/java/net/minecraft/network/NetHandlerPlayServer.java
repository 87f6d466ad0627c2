// Stand-in for the game's net.minecraft.network.NetHandlerPlayServer (Minecraft 1.12.2), not the real class.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {

    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }
}
