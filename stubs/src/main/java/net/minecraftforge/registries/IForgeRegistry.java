// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry (1.12.2), not the real interface.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

/**
 * Forge's interface also declares containsKey, getKey, getKeys.
 */
public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {

    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    V getValue(ResourceLocation key);

    Collection<V> getValuesCollection();
}
