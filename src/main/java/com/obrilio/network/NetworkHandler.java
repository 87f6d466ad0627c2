package com.obrilio.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class NetworkHandler {

    /**
     * Channel name "obrilio"; both sides must register the same channel and discriminators.
     */
    public static final SimpleNetworkWrapper WRAPPER = NetworkRegistry.INSTANCE.newSimpleChannel("obrilio");

    public static void registerMessages() {
        // Discriminator 0 is part of the wire format; reordering or renumbering breaks
        // client-server compatibility.
        WRAPPER.registerMessage(MessageToggleWhitelist.Handler.class, MessageToggleWhitelist.class, 0, Side.SERVER);
    }
}
