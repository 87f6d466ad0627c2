// Stand-in for the game's net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.12.2), not the real class.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
