// Stand-in for the game's net.minecraft.block.SoundType (Minecraft 1.12.2), not the real class.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {

    public static final SoundType STONE = new SoundType(1.0F, 1.0F, "block.stone.place");
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, "block.wood.place");
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F, "block.metal.place");

    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;

    /**
     * Takes only a place sound, by name; the game's constructor takes five sound events: break,
     * step, place, hit and fall.
     */
    public SoundType(float volume, float pitch, String placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = new SoundEvent(new ResourceLocation(placeSound));
    }

    public float func_185843_a() {
        return volume;
    }

    public float func_185847_b() {
        return pitch;
    }

    public SoundEvent func_185841_e() {
        return placeSound;
    }
}
