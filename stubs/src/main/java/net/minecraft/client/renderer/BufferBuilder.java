// Stand-in for the game's net.minecraft.client.renderer.BufferBuilder (Minecraft 1.12.2), not the real class: it
// keeps the vertices of the last draw.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {

    private final List<double[]> vertices = new ArrayList<>();
    /** x, y, z, u, v, sky light, block light, red, green, blue, alpha. */
    private final double[] vertex = new double[11];
    private List<double[]> lastDrawn = new ArrayList<>();
    private boolean isDrawing;

    /**
     * The mode and format are ignored here; the game lays out each vertex by the format.
     */
    public void func_181668_a(int glMode, VertexFormat format) {
        if (isDrawing) {
            throw new IllegalStateException("Already building!");
        }
        isDrawing = true;
        vertices.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return set(0, x, y, z);
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return set(3, u, v);
    }

    public BufferBuilder func_187314_a(int skyLight, int blockLight) {
        return set(5, skyLight, blockLight);
    }

    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        return set(7, red, green, blue, alpha);
    }

    private BufferBuilder set(int from, double... values) {
        System.arraycopy(values, 0, vertex, from, values.length);
        return this;
    }

    public void func_181675_d() {
        vertices.add(vertex.clone());
    }

    void finishDrawing() {
        if (!isDrawing) {
            throw new IllegalStateException("Not building!");
        }
        isDrawing = false;
        lastDrawn = new ArrayList<>(vertices);
    }

    /** Each vertex as x, y, z, u, v, sky light, block light, red, green, blue, alpha. */
    public List<double[]> getLastDrawn() {
        return lastDrawn;
    }
}
