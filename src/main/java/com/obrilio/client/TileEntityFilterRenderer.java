/*
 * Draws a filter block's connection arms each frame as tinted, shaded boxes. For every side whose
 * neighbor is an inventory or a pipe or filter tile, it picks one of four atlas sprites (plain or
 * advanced, with or without window) and adds one box to a single quad batch. That batch is drawn
 * once after the loop. addArm sets the box bounds, box emits its six faces with a fixed shade per
 * direction, face emits four vertices and vert writes each one. The matrix and GL state changed
 * before the batch are restored after the draw.
 */
package com.obrilio.client;

import com.obrilio.blocks.BlockFilter;
import com.obrilio.tileentity.TileEntityAdvancedFilter;
import com.obrilio.tileentity.TileEntityAdvancedPipe;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class TileEntityFilterRenderer extends TileEntitySpecialRenderer<TileEntityFilter> {

    /**
     * Sprite names in the block atlas; the window variants are used when the block state's WINDOW
     * property is true.
     */
    private static final ResourceLocation PIPE_TEX = new ResourceLocation("obrilio", "blocks/pipe");
    private static final ResourceLocation PIPE_TEX_WINDOW = new ResourceLocation("obrilio", "blocks/pipe_window");
    private static final ResourceLocation ADVANCE_TEX = new ResourceLocation("obrilio", "blocks/pipe_advance");
    private static final ResourceLocation ADVANCE_TEX_WINDOW = new ResourceLocation("obrilio", "blocks/pipe_advance_window");

    /**
     * Brightness multipliers applied to the tint per face direction: bottom darkest, top full,
     * north/south faces 0.8 and east/west faces 0.6, giving fixed directional shading while GL
     * lighting is off.
     */
    private static final float SHADE_DOWN = 0.5F;
    private static final float SHADE_UP = 1.0F;
    private static final float SHADE_NS = 0.8F;
    private static final float SHADE_EW = 0.6F;

    @Override
    public void func_192841_a(TileEntityFilter te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        World world = te.func_145831_w();
        // Neighbor, block-state and light lookups all need the world, so nothing is drawn without
        // one.
        if (world == null) {
            return;
        }
        BlockPos pos = te.func_174877_v();
        
        boolean window = false;
        IBlockState state = world.func_180495_p(pos);
        // Both checks guard the property read, so window stays false if the block here is not a
        // BlockFilter or its state lacks WINDOW.
        if (state.func_177230_c() instanceof BlockFilter && state.func_177228_b().containsKey(BlockFilter.WINDOW)) {
            window = state.func_177229_b(BlockFilter.WINDOW);
        }

        float r = 1.0F;
        float g = 1.0F;
        float b = 1.0F;
        // Unpacks 0xRRGGBB into 0..1 channels, e.g. 0xFF8000 gives r=1.0, g=128/255≈0.502, b=0;
        // with no color the arms stay untinted white.
        if (te.getColor() != null) {
            int rgb = te.getColor().func_193350_e();
            r = ((rgb >> 16) & 0xFF) / 255.0F;
            g = ((rgb >> 8) & 0xFF) / 255.0F;
            b = (rgb & 0xFF) / 255.0F;
        }

        // The packed light keeps sky light in the high 16 bits and block light in the low 16, e.g.
        // 0x00F000F0 gives 240 and 240; both go to every vertex as lightmap coordinates.
        int combinedLight = world.func_175626_b(pos, 0);
        int skyLight = (combinedLight >> 16) & 0xFFFF;
        int blockLight = combinedLight & 0xFFFF;

        // The sprite UVs used below index into the block atlas, so it must be the bound texture.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureMap.field_110575_b);
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        func_190053_a(false);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        // Color blends by source alpha, and the alpha written is the source alpha unchanged.
        GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // vert writes position, texture, lightmap and color in that order for each vertex, so this
        // batch's format has to accept that element sequence.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181711_k);

        boolean ownAdvanced = te instanceof TileEntityAdvancedFilter;
        for (EnumFacing face : EnumFacing.field_82609_l) {
            TileEntity neighbor = world.func_175625_s(pos.func_177972_a(face));
            // A side gets an arm only if it faces an inventory or a pipe/filter tile; other sides
            // are skipped.
            boolean inv = BlockFilter.isInventoryNeighbor(world, pos, face);
            boolean pipeOrFilter = neighbor instanceof TileEntityPipe || neighbor instanceof TileEntityFilter;
            
            if (!inv && !pipeOrFilter) {
                continue;
            }
            // The arm's texture follows the neighbor pipe's kind, or the filter's own kind when
            // the neighbor is not a pipe.
            boolean useAdvanced = textureIsAdvanced(neighbor, ownAdvanced);
            ResourceLocation texLoc = pickTexture(useAdvanced, window);
            TextureAtlasSprite sprite = Minecraft.func_71410_x()
                    .func_147117_R()
                    .func_110572_b(texLoc.toString());
            // A side whose sprite cannot be found is left without an arm instead of aborting the
            // whole batch.
            if (sprite == null) {
                continue;
            }
            // inv lets the arm reach 1/16 past the block edge into the inventory.
            addArm(buf, face, inv, sprite, r, g, b, skyLight, blockLight);
        }

        // All arms are drawn in this one call, after every side has been added.
        tess.func_78381_a();

        // Restores lighting and blending and pops the matrix pushed above; the push and pop must
        // stay paired.
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * An advanced pipe neighbor gives true and a plain pipe gives false; anything else (a filter,
     * another tile or null) falls back to whether this filter is advanced.
     */
    private static boolean textureIsAdvanced(TileEntity neighbor, boolean ownAdvanced) {
        if (neighbor instanceof TileEntityAdvancedPipe) {
            return true;
        }
        if (neighbor instanceof TileEntityPipe) {
            return false;
        }
        return ownAdvanced;
    }

    private static ResourceLocation pickTexture(boolean advanced, boolean window) {
        if (advanced) {
            return window ? ADVANCE_TEX_WINDOW : ADVANCE_TEX;
        }
        return window ? PIPE_TEX_WINDOW : PIPE_TEX;
    }

    /**
     * The arm's cross-section is 5/16..11/16 on the two other axes and it runs from the core face
     * (5/16 or 11/16) to the block edge, or 1/16 past it for an inventory; e.g. NORTH into an
     * inventory spans z from -0.0625 to 0.3125.
     */
    private void addArm(BufferBuilder buf, EnumFacing face, boolean intoNeighbour, TextureAtlasSprite s, float r, float g, float b, int skyLight, int blockLight) {
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();

        float a = 5.0F / 16.0F;
        float c = 11.0F / 16.0F;
        float coreOut = 11.0F / 16.0F;
        float coreIn = 5.0F / 16.0F;

        float endPos = intoNeighbour ? 1.0625F : 1.0F;
        float endNeg = intoNeighbour ? -0.0625F : 0.0F;

        switch (face) {
            case NORTH: box(buf, a, a, endNeg, c, c, coreIn, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case SOUTH: box(buf, a, a, coreOut, c, c, endPos, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case WEST:  box(buf, endNeg, a, a, coreIn, c, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case EAST:  box(buf, coreOut, a, a, endPos, c, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case DOWN:  box(buf, a, endNeg, a, c, coreIn, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case UP:    box(buf, a, coreOut, a, c, endPos, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            default: break;
        }
    }

    /**
     * Emits bottom, top, north (z0), south (z1), west (x0) and east (x1) faces; each maps the
     * whole sprite whatever the face's size.
     */
    private void box(BufferBuilder buf, float x0, float y0, float z0, float x1, float y1, float z1, float u0, float v0, float u1, float v1, float r, float g, float b, int sl, int bl) {
        face(buf, x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1, u0, v0, u1, v1, r, g, b, SHADE_DOWN, sl, bl);
        face(buf, x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0, u0, v0, u1, v1, r, g, b, SHADE_UP, sl, bl);
        face(buf, x0, y0, z0, x0, y1, z0, x1, y1, z0, x1, y0, z0, u0, v0, u1, v1, r, g, b, SHADE_NS, sl, bl);
        face(buf, x1, y0, z1, x1, y1, z1, x0, y1, z1, x0, y0, z1, u0, v0, u1, v1, r, g, b, SHADE_NS, sl, bl);
        face(buf, x0, y0, z1, x0, y1, z1, x0, y1, z0, x0, y0, z0, u0, v0, u1, v1, r, g, b, SHADE_EW, sl, bl);
        face(buf, x1, y0, z0, x1, y1, z0, x1, y1, z1, x1, y0, z1, u0, v0, u1, v1, r, g, b, SHADE_EW, sl, bl);
    }

    /**
     * The shade scales the tint per face; the UV corners go (u0,v0), (u0,v1), (u1,v1), (u1,v0) in
     * vertex order, so the corner order passed in sets how the sprite is oriented.
     */
    private void face(BufferBuilder buf, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float u0, float v0, float u1, float v1, float r, float g, float b, float shade, int sl, int bl) {
        float sr = r * shade, sg = g * shade, sb = b * shade;
        vert(buf, x0, y0, z0, u0, v0, sr, sg, sb, sl, bl);
        vert(buf, x1, y1, z1, u0, v1, sr, sg, sb, sl, bl);
        vert(buf, x2, y2, z2, u1, v1, sr, sg, sb, sl, bl);
        vert(buf, x3, y3, z3, u1, v0, sr, sg, sb, sl, bl);
    }

    /**
     * Alpha is always 1, so the blending set up in the render method leaves these faces fully
     * opaque.
     */
    private void vert(BufferBuilder buf, float x, float y, float z, float u, float v, float r, float g, float b, int sl, int bl) {
        buf.func_181662_b(x, y, z).func_187315_a(u, v).func_187314_a(sl, bl).func_181666_a(r, g, b, 1.0F).func_181675_d();
    }
}
