// Stand-in for the game's net.minecraft.client.renderer.GlStateManager (Minecraft 1.12.2), not the real class: it
// keeps the matrix depth and the current translation and scale; the rest of its state does nothing here.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {

    private static final Deque<double[]> MATRIX_STACK = new ArrayDeque<>();
    /** Translation x, y, z, then scale x, y, z. */
    private static double[] matrix = {0, 0, 0, 1, 1, 1};

    public static double[] getMatrix() {
        return matrix.clone();
    }

    public static void func_179094_E() {
        MATRIX_STACK.push(matrix.clone());
    }

    public static void func_179121_F() {
        matrix = MATRIX_STACK.pop();
    }

    public static void func_179137_b(double x, double y, double z) {
        matrix[0] += matrix[3] * x;
        matrix[1] += matrix[4] * y;
        matrix[2] += matrix[5] * z;
    }

    public static void func_179109_b(float x, float y, float z) {
        func_179137_b(x, y, z);
    }

    public static void func_179152_a(float x, float y, float z) {
        matrix[3] *= x;
        matrix[4] *= y;
        matrix[5] *= z;
    }

    /**
     * Rotation is ignored here, so later translations are not turned as in the game.
     */
    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179091_B() {
    }

    public static void func_179101_C() {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha,
            DestFactor dstFactorAlpha) {
    }

    public enum SourceFactor {
        ONE, SRC_ALPHA, ZERO
    }

    public enum DestFactor {
        ONE, ONE_MINUS_SRC_ALPHA, ZERO
    }
}
