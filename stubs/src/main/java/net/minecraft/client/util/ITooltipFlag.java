// Stand-in for the game's net.minecraft.client.util.ITooltipFlag (Minecraft 1.12.2), not the real interface.
package net.minecraft.client.util;

public interface ITooltipFlag {

    boolean isAdvanced();

    enum TooltipFlags implements ITooltipFlag {
        NORMAL, ADVANCED;

        @Override
        public boolean isAdvanced() {
            return this == ADVANCED;
        }
    }
}
