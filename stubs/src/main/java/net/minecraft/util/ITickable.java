// Stand-in for the game's net.minecraft.util.ITickable (Minecraft 1.12.2), not the real interface.
package net.minecraft.util;

public interface ITickable {

    void func_73660_a();
}
