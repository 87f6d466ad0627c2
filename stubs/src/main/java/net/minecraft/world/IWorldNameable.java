// Stand-in for the game's net.minecraft.world.IWorldNameable (Minecraft 1.12.2), not the real interface.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public interface IWorldNameable {

    String func_70005_c_();

    default boolean func_145818_k_() {
        return false;
    }

    default ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }
}
