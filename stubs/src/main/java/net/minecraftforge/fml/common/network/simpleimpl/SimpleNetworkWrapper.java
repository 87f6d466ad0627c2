// Stand-in for Forge's net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper (1.12.2), not the
// real class: a message to the server goes through a Netty buffer, as it would on the wire.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Has no sendTo or sendToAll, unlike Forge's.
 */
public class SimpleNetworkWrapper {

    /** By discriminator: the message class, its handler class and the side that receives it. */
    private final Map<Integer, Object[]> messages = new TreeMap<>();

    public Map<Integer, Object[]> getMessages() {
        return messages;
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side receivingSide) {
        messages.put(discriminator, new Object[] {requestMessageType, messageHandler, receivingSide});
    }

    /** Sent by this client's player; the server reads it back and hands it to a new handler. */
    @SuppressWarnings("unchecked")
    public void sendToServer(IMessage message) {
        int discriminator = -1;
        for (Map.Entry<Integer, Object[]> entry : messages.entrySet()) {
            if (entry.getValue()[0] == message.getClass() && entry.getValue()[2] == Side.SERVER) {
                discriminator = entry.getKey();
            }
        }
        if (discriminator < 0) {
            throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName());
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        Object[] registration = messages.get((int) buf.readByte());
        try {
            IMessage received = ((Class<? extends IMessage>) registration[0]).getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            IMessageHandler<IMessage, ?> handler = ((Class<? extends IMessageHandler<IMessage, ?>>) registration[1])
                    .getDeclaredConstructor().newInstance();
            // The handler runs at once on this thread and its reply is dropped; Forge delivers
            // both over the network.
            handler.onMessage(received, new MessageContext(Minecraft.func_71410_x().serverConnection, Side.SERVER));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
