// Stand-in for Forge's net.minecraftforge.client.event.ColorHandlerEvent (1.12.2), not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.color.BlockColors;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ColorHandlerEvent extends Event {

    public static class Block extends ColorHandlerEvent {

        private final BlockColors blockColors;

        public Block(BlockColors blockColors) {
            this.blockColors = blockColors;
        }

        public BlockColors getBlockColors() {
            return blockColors;
        }
    }
}
