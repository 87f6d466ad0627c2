// Stand-in for the game's net.minecraft.client.multiplayer.WorldClient (Minecraft 1.12.2), not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {

    public WorldClient() {
        super(true);
    }
}
