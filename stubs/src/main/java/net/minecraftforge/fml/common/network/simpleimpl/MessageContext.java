// Stand-in for Forge's net.minecraftforge.fml.common.network.simpleimpl.MessageContext (1.12.2), not the real class.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {

    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /**
     * Forge also has getClientHandler; only the server handler exists here.
     */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
