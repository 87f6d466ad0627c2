// Stand-in for the game's net.minecraft.client.renderer.texture.TextureMap (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {

    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new LinkedHashMap<>();
    private final TextureAtlasSprite missingImage = new TextureAtlasSprite(0);

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        String name = location.toString();
        if (!mapRegisteredSprites.containsKey(name)) {
            mapRegisteredSprites.put(name, new TextureAtlasSprite(mapRegisteredSprites.size() + 1));
        }
        return mapRegisteredSprites.get(name);
    }

    /** A registered sprite, or one whose texture the resources hold, else the missing sprite. */
    public TextureAtlasSprite func_110572_b(String iconName) {
        ResourceLocation location = new ResourceLocation(iconName);
        String texture = "assets/" + location.getResourceDomain() + "/textures/" + location.getResourcePath() + ".png";
        // Unlike the game's, which returns only sprites already registered, this also registers
        // any sprite whose PNG is on the class path.
        if (mapRegisteredSprites.containsKey(iconName) || TextureMap.class.getClassLoader().getResource(texture) != null) {
            return func_174942_a(location);
        }
        return missingImage;
    }
}
