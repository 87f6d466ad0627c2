// Stand-in for Forge's net.minecraftforge.client.event.ModelRegistryEvent (1.12.2), not the real class.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
