// Stand-in for Forge's net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler (1.12.2), not the real interface.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {

    REPLY onMessage(REQ message, MessageContext ctx);
}
