// Stand-in for Forge's net.minecraftforge.client.model.ModelLoader (1.12.2), not the real class.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {

    /** By item, then by metadata. */
    public static final Map<Item, Map<Integer, ModelResourceLocation>> CUSTOM_MODELS = new LinkedHashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        CUSTOM_MODELS.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(metadata, model);
    }
}
