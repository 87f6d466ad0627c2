// Stand-in for the game's net.minecraft.client.renderer.block.model.ModelResourceLocation (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {

    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.getResourceDomain(), location.getResourcePath());
        // Keeps the variant's case; the game's lowercases it.
        this.variant = variant;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
