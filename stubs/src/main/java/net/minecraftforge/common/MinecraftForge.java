// Stand-in for Forge's net.minecraftforge.common.MinecraftForge (1.12.2), not the real class.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public final class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
