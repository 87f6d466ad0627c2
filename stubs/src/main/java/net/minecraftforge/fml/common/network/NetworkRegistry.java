// Stand-in for Forge's net.minecraftforge.fml.common.network.NetworkRegistry (1.12.2), not the real class.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new LinkedHashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper();
        // A reused name replaces the earlier channel here; Forge refuses a name that is already
        // registered.
        channels.put(name, channel);
        return channel;
    }

    public Map<String, SimpleNetworkWrapper> getChannels() {
        return channels;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }

    public Map<Object, IGuiHandler> getGuiHandlers() {
        return guiHandlers;
    }
}
