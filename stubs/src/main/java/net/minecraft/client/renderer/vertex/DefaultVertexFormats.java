// Stand-in for the game's net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    public static final VertexFormat field_181711_k = new VertexFormat();
}
