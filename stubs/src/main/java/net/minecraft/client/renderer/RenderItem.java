// Stand-in for the game's net.minecraft.client.renderer.RenderItem (Minecraft 1.12.2), not the real class: it
// keeps each stack that it is asked to draw, with the translation and scale of that moment.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class RenderItem {

    public final List<Rendered> rendered = new ArrayList<>();

    /**
     * The transform type is ignored here, unlike the game.
     */
    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transformType) {
        rendered.add(new Rendered(stack.func_77946_l(), GlStateManager.getMatrix()));
    }

    public static final class Rendered {

        public final ItemStack stack;
        /** Translation x, y, z, then scale x, y, z. */
        public final double[] matrix;

        Rendered(ItemStack stack, double[] matrix) {
            this.stack = stack;
            this.matrix = matrix;
        }
    }
}
