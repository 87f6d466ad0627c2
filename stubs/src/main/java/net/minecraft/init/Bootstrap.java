// Stand-in for the game's net.minecraft.init.Bootstrap (Minecraft 1.12.2), not the real class.
package net.minecraft.init;

public final class Bootstrap {

    private Bootstrap() {
    }

    /** Registers the game's own blocks and items before any mod's. */
    public static void register() {
        Blocks.field_150350_a.getClass();
        Items.AIR.getClass();
    }
}
