// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLInitializationEvent (1.12.2), not the real class.
package net.minecraftforge.fml.common.event;

/**
 * Empty here; Forge's extends FMLStateEvent and has getSide.
 */
public class FMLInitializationEvent {
}
