// Stand-in for the game's net.minecraft.block.properties.PropertyBool (Minecraft 1.12.2), not the real class.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/**
 * Equality here is identity; the game's property compares names and values.
 */
public class PropertyBool implements IProperty<Boolean> {

    private final String name;

    protected PropertyBool(String name) {
        this.name = name;
    }

    public static PropertyBool func_177716_a(String name) {
        return new PropertyBool(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Collection<Boolean> getAllowedValues() {
        return ImmutableSet.of(true, false);
    }

    @Override
    public String toString() {
        return name;
    }
}
