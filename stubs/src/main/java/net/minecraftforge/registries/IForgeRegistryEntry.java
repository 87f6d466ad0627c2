// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistryEntry (1.12.2), not the real interface.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {

    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {

        private ResourceLocation registryName;

        @Override
        public final T setRegistryName(ResourceLocation name) {
            // Forge throws if a name was already set; here a second call replaces it.
            this.registryName = name;
            return (T) this;
        }

        public final T setRegistryName(String name) {
            return setRegistryName(new ResourceLocation(name));
        }

        public final T setRegistryName(String modID, String name) {
            return setRegistryName(new ResourceLocation(modID, name));
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
