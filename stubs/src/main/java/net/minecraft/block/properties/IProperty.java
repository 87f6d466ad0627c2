// Stand-in for the game's net.minecraft.block.properties.IProperty (Minecraft 1.12.2), not the real interface.
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T extends Comparable<T>> {

    String getName();

    Collection<T> getAllowedValues();
}
