/*
 * Renders a pipe in two passes: inventory connection arms, then the items traveling through it.
 * Arms are drawn only toward sides that BlockPipe reports as inventories; each side's PipeState
 * sets the arm's thickness, and a pulling side uses PULL_TEX. All arms go into one quad batch
 * built by addInventoryArm, box, face and vert and drawn once. Each traveling item is then placed
 * on an entry-edge to center to exit-edge path by its progress, smoothed with partialTicks, and
 * drawn small and spinning. A missing pipe sprite skips only the arms.
 */
package com.obrilio.client;

import com.obrilio.blocks.BlockPipe;
import com.obrilio.tileentity.TileEntityAdvancedPipe;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.util.PipeNetworkUtil;
import com.obrilio.util.TravelingItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class TileEntityPipeRenderer extends TileEntitySpecialRenderer<TileEntityPipe> {

    private static final ResourceLocation PIPE_TEX = new ResourceLocation("obrilio", "blocks/pipe");
    private static final ResourceLocation ADVANCE_PIPE_TEX = new ResourceLocation("obrilio", "blocks/pipe_advance");
    /**
     * Public so PipeTextureHandler can add it to the block atlas at stitch time; pulling arms look
     * it up here by name.
     */
    public static final ResourceLocation PULL_TEX = new ResourceLocation("obrilio", "blocks/pipe_pull");

    /**
     * Per-direction brightness multipliers for the arm faces: bottom 0.5, top 1.0, north/south
     * 0.8, east/west 0.6.
     */
    private static final float SHADE_DOWN = 0.5F;
    private static final float SHADE_UP = 1.0F;
    private static final float SHADE_NS = 0.8F;
    private static final float SHADE_EW = 0.6F;

    @Override
    public void func_192841_a(TileEntityPipe te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        World world = te.func_145831_w();
        if (world == null) {
            return;
        }
        BlockPos pos = te.func_174877_v();

        Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureMap.field_110575_b);
        // Advanced pipes draw their arms with the advanced sprite, all others with the plain one.
        ResourceLocation tex = (te instanceof TileEntityAdvancedPipe) ? ADVANCE_PIPE_TEX : PIPE_TEX;
        TextureAtlasSprite sprite = Minecraft.func_71410_x().func_147117_R().func_110572_b(tex.toString());

        // Without the pipe sprite the whole arm pass, including its GL state changes, is skipped,
        // but items below still render.
        if (sprite != null) {
            float r = 1.0F;
            float g = 1.0F;
            float b = 1.0F;
            // A null color leaves the tint white; otherwise 0xRRGGBB is split into 0..1 channels,
            // e.g. 0x3366CC gives 0.2, 0.4, 0.8.
            if (te.getColor() != null) {
                int rgb = te.getColor().func_193350_e();
                r = ((rgb >> 16) & 0xFF) / 255.0F;
                g = ((rgb >> 8) & 0xFF) / 255.0F;
                b = (rgb & 0xFF) / 255.0F;
            }

            // High 16 bits are sky light and low 16 bits block light; both are written to every
            // vertex as lightmap coordinates.
            int combinedLight = world.func_175626_b(pos, 0);
            int skyLight = (combinedLight >> 16) & 0xFFFF;
            int blockLight = combinedLight & 0xFFFF;

            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(x, y, z);
            func_190053_a(false);
            GlStateManager.func_179140_f();
            GlStateManager.func_179147_l();
            // Standard alpha blending for color, while the source alpha is written unchanged.
            GlStateManager.func_187428_a(
                    GlStateManager.SourceFactor.SRC_ALPHA,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
            );

            Tessellator tess = Tessellator.func_178181_a();
            BufferBuilder buf = tess.func_178180_c();
            // One quad batch for all arms; vert writes position, texture, lightmap and color in
            // that order, which this format must accept.
            buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181711_k);

            for (EnumFacing face : EnumFacing.field_82609_l) {
                // Only inventory sides get an arm here; a side with no inventory adds nothing to
                // the batch.
                if (BlockPipe.isInventoryNeighbor(world, pos, face)) {
                    // The arm width depends on the side's state: PUSH is thinner (6..10/16), PULL
                    // wider (4..12/16) and drawn with the pull texture, and any other state uses 5..11/16.
                    addInventoryArm(buf, face, te.getState(face), te.getState(face) == TileEntityPipe.PipeState.PULL
                            ? Minecraft.func_71410_x().func_147117_R().func_110572_b(PULL_TEX.toString()) : sprite,
                            r, g, b, skyLight, blockLight);
                }
            }

            // Draws every arm added in the loop in one call.
            tess.func_78381_a();

            // Undoes the lighting and blending changes and pops the matrix pushed above, before
            // items are drawn with their own state.
            GlStateManager.func_179145_e();
            GlStateManager.func_179084_k();
            GlStateManager.func_179121_F();
        }

        // Items are drawn outside the arm block, so they still show when the pipe sprite was
        // missing.
        if (!te.getTravelingItems().isEmpty()) {
            renderTravelingItems(te, x, y, z, partialTicks);
        }
    }

    /**
     * Sets item lighting and GL state once, pushes a matrix at the pipe's corner, then pushes and
     * pops one more per item so each item's translate, scale and spin stay separate; the state is
     * undone in reverse order at the end.
     */
    private void renderTravelingItems(TileEntityPipe te, double x, double y, double z, float partialTicks) {
        RenderItem renderItem = Minecraft.func_71410_x().func_175599_af();
        RenderHelper.func_74519_b();
        GlStateManager.func_179091_B();
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        for (TravelingItem item : te.getTravelingItems()) {
            // Empty stacks and items with no path have no position to draw and are skipped.
            if (item.stack.func_190926_b() || item.path == null || item.path.isEmpty()) {
                continue;
            }

            BlockPos current = item.currentPos();
            BlockPos next = item.nextPos();
            BlockPos prev = item.prevPos();

            // The exit side is the face from the current block toward the next one; when
            // faceBetween gives null, north is used so the second half still has a target.
            EnumFacing exitDir = PipeNetworkUtil.faceBetween(current, next);
            if (exitDir == null) {
                exitDir = EnumFacing.NORTH;
            }

            float entryX = 0.5F, entryY = 0.5F, entryZ = 0.5F;
            EnumFacing entryDir = null;

            // The entry side comes from the previous block, or for an item with no previous block
            // from its entryFace; with neither, the entry point stays at the center.
            if (prev != null) {
                entryDir = PipeNetworkUtil.faceBetween(current, prev);
            } else if (item.entryFace != null) {
                entryDir = item.entryFace;
            }

            if (entryDir != null) {
                // Moves from the center to the middle of that face, e.g. WEST (x offset -1) gives
                // (0, 0.5, 0.5).
                entryX = 0.5F + entryDir.func_82601_c() * 0.5F;
                entryY = 0.5F + entryDir.func_96559_d() * 0.5F;
                entryZ = 0.5F + entryDir.func_82599_e() * 0.5F;
            }

            // Same for the exit, e.g. EAST gives (1, 0.5, 0.5).
            float exitX = 0.5F + exitDir.func_82601_c() * 0.5F;
            float exitY = 0.5F + exitDir.func_96559_d() * 0.5F;
            float exitZ = 0.5F + exitDir.func_82599_e() * 0.5F;

            float cx = 0.5F, cy = 0.5F, cz = 0.5F;

            // Clamped to at least 1 so the division below never uses zero.
            float ticksPerBlock = Math.max(1, te.getTicksPerBlock());
            // Backs progress off by the part of the tick not yet elapsed, counting one tick as
            // 1/ticksPerBlock of the block, e.g. progress 0.5, partialTicks 0.25, 10 ticks per
            // block gives 0.5 - 0.075 = 0.425; the result is clamped to 0..1.
            float prog = item.progress - ((1.0F - partialTicks) / ticksPerBlock);
            if (prog > 1.0F) {
                prog = 1.0F;
            }
            if (prog < 0.0F) {
                prog = 0.0F;
            }

            float ox, oy, oz;
            // Below 0.5 the item moves entry to center, above it center to exit, each half scaled
            // to t in 0..1; e.g. prog 0.425 with a WEST entry gives t=0.85 and x = 0 + 0.5*0.85 =
            // 0.425.
            if (prog < 0.5F) {
                float t = prog * 2.0F;
                ox = entryX + (cx - entryX) * t;
                oy = entryY + (cy - entryY) * t;
                oz = entryZ + (cz - entryZ) * t;
            } else {
                float t = (prog - 0.5F) * 2.0F;
                ox = cx + (exitX - cx) * t;
                oy = cy + (exitY - cy) * t;
                oz = cz + (exitZ - cz) * t;
            }

            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(ox, oy, oz);
            // Items are drawn at 30% size and spun about the vertical axis by 4 degrees per world
            // tick, so all items in a world turn in step.
            GlStateManager.func_179152_a(0.30F, 0.30F, 0.30F);
            float angle = (te.func_145831_w().func_82737_E() + partialTicks) * 4.0F;
            GlStateManager.func_179114_b(angle, 0.0F, 1.0F, 0.0F);

            renderItem.func_181564_a(item.stack, ItemCameraTransforms.TransformType.FIXED);
            GlStateManager.func_179121_F();
        }

        // Pops the outer matrix and reverses the state set at the start of this method.
        GlStateManager.func_179121_F();
        GlStateManager.func_179101_C();
        RenderHelper.func_74518_a();
    }

    /**
     * Inventory arms always run 1/16 past the block edge; only the cross-section depends on the
     * side's state, e.g. PULL on EAST spans x 11/16..1.0625 and y, z 4/16..12/16.
     */
    private void addInventoryArm(BufferBuilder buf, EnumFacing face, TileEntityPipe.PipeState state, TextureAtlasSprite s, float r, float g, float b, int skyLight, int blockLight) {
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();

        float a, c;
        switch (state) {
            case PUSH:
                a = 6.0F / 16.0F;   
                c = 10.0F / 16.0F;  
                break;
            case PULL:
                a = 4.0F / 16.0F;   
                c = 12.0F / 16.0F;  
                break;
            default:
                a = 5.0F / 16.0F;   
                c = 11.0F / 16.0F;  
                break;
        }
        // The inner end stays at the 5/16..11/16 core whatever the state, so a thinner or wider
        // arm still starts at the core face.
        float coreOut = 11.0F / 16.0F; 
        float coreIn = 5.0F / 16.0F;   

        float past = 1.0625F;   
        float pastNeg = -0.0625F;

        switch (face) {
            case NORTH: box(buf, a, a, pastNeg, c, c, coreIn, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case SOUTH: box(buf, a, a, coreOut, c, c, past, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case WEST:  box(buf, pastNeg, a, a, coreIn, c, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case EAST:  box(buf, coreOut, a, a, past, c, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case DOWN:  box(buf, a, pastNeg, a, c, coreIn, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            case UP:    box(buf, a, coreOut, a, c, past, c, u0, v0, u1, v1, r, g, b, skyLight, blockLight); break;
            default: break;
        }
    }

    /**
     * Adds bottom, top, north (z0), south (z1), west (x0) and east (x1) faces, each mapping the
     * full sprite and shaded by its direction.
     */
    private void box(BufferBuilder buf, float x0, float y0, float z0, float x1, float y1, float z1,
                     float u0, float v0, float u1, float v1, float r, float g, float b, int skyLight, int blockLight) {
        face(buf, x0, y0, z0,    x1, y0, z0,    x1, y0, z1,    x0, y0, z1,    u0,v0,u1,v1, r,g,b, SHADE_DOWN, skyLight, blockLight);
        face(buf, x0, y1, z1,    x1, y1, z1,    x1, y1, z0,    x0, y1, z0,    u0,v0,u1,v1, r,g,b, SHADE_UP, skyLight, blockLight);
        face(buf, x0, y0, z0,    x0, y1, z0,    x1, y1, z0,    x1, y0, z0,    u0,v0,u1,v1, r,g,b, SHADE_NS, skyLight, blockLight);
        face(buf, x1, y0, z1,    x1, y1, z1,    x0, y1, z1,    x0, y0, z1,    u0,v0,u1,v1, r,g,b, SHADE_NS, skyLight, blockLight);
        face(buf, x0, y0, z1,    x0, y1, z1,    x0, y1, z0,    x0, y0, z0,    u0,v0,u1,v1, r,g,b, SHADE_EW, skyLight, blockLight);
        face(buf, x1, y0, z0,    x1, y1, z0,    x1, y1, z1,    x1, y0, z1,    u0,v0,u1,v1, r,g,b, SHADE_EW, skyLight, blockLight);
    }

    /**
     * Scales the tint by the face's shade and assigns UV corners (u0,v0), (u0,v1), (u1,v1),
     * (u1,v0) in the order the corners are given, so that order fixes the sprite's orientation.
     */
    private void face(BufferBuilder buf,
                      float x0, float y0, float z0,
                      float x1, float y1, float z1,
                      float x2, float y2, float z2,
                      float x3, float y3, float z3,
                      float u0, float v0, float u1, float v1,
                      float r, float g, float b, float shade, int skyLight, int blockLight) {
        float sr = r * shade, sg = g * shade, sb = b * shade;
        vert(buf, x0,y0,z0, u0,v0, sr,sg,sb, skyLight, blockLight);
        vert(buf, x1,y1,z1, u0,v1, sr,sg,sb, skyLight, blockLight);
        vert(buf, x2,y2,z2, u1,v1, sr,sg,sb, skyLight, blockLight);
        vert(buf, x3,y3,z3, u1,v0, sr,sg,sb, skyLight, blockLight);
    }

    /**
     * Writes one vertex with alpha fixed at 1, so arm faces are opaque even with blending on.
     */
    private void vert(BufferBuilder buf,
                      float x, float y, float z,
                      float u, float v,
                      float r, float g, float b, int skyLight, int blockLight) {
        buf.func_181662_b(x, y, z).func_187315_a(u, v).func_187314_a(skyLight, blockLight).func_181666_a(r, g, b, 1.0F).func_181675_d();
    }
}
