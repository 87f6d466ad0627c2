/*
 * Carries one block position from client to server. On arrival, it flips the whitelist mode of the
 * filter tile at that position if the sending player may still use that filter.
 */
package com.obrilio.network;

import com.obrilio.tileentity.TileEntityFilter;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client-to-server packet that flips the whitelist/blacklist mode of a filter.
 */
public class MessageToggleWhitelist implements IMessage {

    /**
     * Sent as a single long, so toBytes and fromBytes must stay symmetric.
     */
    private BlockPos pos;

    /**
     * The no-argument constructor lets the message be created before fromBytes fills it.
     */
    public MessageToggleWhitelist() {}

    public MessageToggleWhitelist(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        pos = BlockPos.func_177969_a(buf.readLong());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos.func_177986_g());
    }

    public static class Handler implements IMessageHandler<MessageToggleWhitelist, IMessage> {
        @Override
        public IMessage onMessage(MessageToggleWhitelist message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            WorldServer world = player.func_71121_q();
            // The handler runs off the main thread, so the world access is scheduled onto the
            // server thread.
            world.func_152344_a(() -> {
                // Null and unloaded positions are ignored, so the tile lookup only touches loaded
                // blocks.
                if (message.pos == null || !world.func_175667_e(message.pos)) {
                    return;
                }
                TileEntity te = world.func_175625_s(message.pos);
                if (te instanceof TileEntityFilter) {
                    TileEntityFilter filter = (TileEntityFilter) te;
                    // Requires that the same tile is still at pos and that the player is within 8
                    // blocks of its centre.
                    if (!filter.func_70300_a(player)) {
                        return;
                    }
                    filter.setWhitelist(!filter.isWhitelist());
                }
            });
            // No reply packet is sent.
            return null;
        }
    }
}
