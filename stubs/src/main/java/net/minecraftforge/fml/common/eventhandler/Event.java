// Stand-in for Forge's net.minecraftforge.fml.common.eventhandler.Event (1.12.2), not the real class.
package net.minecraftforge.fml.common.eventhandler;

/**
 * Empty here: no cancelling or result, unlike Forge's Event.
 */
public class Event {
}
