// Stand-in for the game's net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.12.2), not the
// real class: the n-th sprite of the atlas takes the n-th cell of a 16 x 16 grid.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {

    private final float minU;
    private final float minV;

    protected TextureAtlasSprite(int index) {
        this.minU = (index % 16) / 16.0F;
        this.minV = (index / 16) / 16.0F;
    }

    public float func_94209_e() {
        return minU;
    }

    public float func_94212_f() {
        return minU + 1.0F / 16.0F;
    }

    public float func_94206_g() {
        return minV;
    }

    public float func_94210_h() {
        return minV + 1.0F / 16.0F;
    }
}
