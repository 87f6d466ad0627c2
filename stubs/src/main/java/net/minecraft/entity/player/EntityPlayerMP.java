// Stand-in for the game's net.minecraft.entity.player.EntityPlayerMP (Minecraft 1.12.2), not the real class.
package net.minecraft.entity.player;

import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {

    public EntityPlayerMP(WorldServer world) {
        super(world);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }
}
