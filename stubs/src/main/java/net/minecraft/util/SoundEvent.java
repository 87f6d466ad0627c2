// Stand-in for the game's net.minecraft.util.SoundEvent (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

public class SoundEvent {

    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
    }

    public ResourceLocation getSoundName() {
        return soundName;
    }
}
