// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (1.12.2): entries by registry name, in order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(V value) {
        if (value.getRegistryName() == null) {
            throw new IllegalArgumentException("Can't register an entry without a registry name: " + value);
        }
        // Only the name map is kept; Forge's registry also gives each entry a numeric ID.
        entries.put(value.getRegistryName(), value);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values) {
            register(value);
        }
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public Collection<V> getValuesCollection() {
        return entries.values();
    }
}
