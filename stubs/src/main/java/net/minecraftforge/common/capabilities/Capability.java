// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability (1.12.2), not the real class.
package net.minecraftforge.common.capabilities;

/**
 * Empty here; Forge's class has getName, cast and getDefaultInstance.
 */
public class Capability<T> {
}
