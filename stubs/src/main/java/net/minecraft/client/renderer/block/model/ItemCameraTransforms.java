// Stand-in for the game's net.minecraft.client.renderer.block.model.ItemCameraTransforms (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {

    public enum TransformType {
        /**
         * Only some of the game's transform types exist here.
         */
        NONE, GUI, GROUND, FIXED
    }
}
