/*
 * Adds the pull-state pipe texture to the block atlas when stitching begins, so
 * TileEntityPipeRenderer can look up PULL_TEX as a sprite.
 */
package com.obrilio.client;

import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PipeTextureHandler {

    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre event) {
        event.getMap().func_174942_a(TileEntityPipeRenderer.PULL_TEX);
    }
}
