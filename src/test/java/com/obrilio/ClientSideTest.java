/*
 * Checks what a client joined to the test's server world sees. The client copy of a pipe must
 * follow dye, side-state and travelling-item changes. The pipe and filter renderers must draw the
 * expected arms, positions and textures, and the colour handler must tint dyed and undyed blocks
 * correctly. Each test builds blocks in the ModTestBase server world, joins with mc.joinWorld, and
 * then reads tile entities from the client world.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;

import com.obrilio.init.ModBlocks;
import com.obrilio.init.ModItems;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.tileentity.TileEntityPipe.PipeState;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** What the client sees of the server, and how it draws and tints it. */
public class ClientSideTest extends ModTestBase {

    private final Minecraft mc = Minecraft.func_71410_x();

    private TileEntity clientTileEntity(BlockPos pos) {
        // This reads the client world's copy, not the server tile entity that ModTestBase.pipe
        // returns, so assertions on it show only what was synced.
        return mc.field_71441_e.func_175625_s(pos);
    }

    /** The vertices of the last draw of the tile entity's client copy, 24 to an arm. */
    private List<double[]> render(BlockPos pos) {
        TileEntityRendererDispatcher.instance.render(clientTileEntity(pos), 0, 0, 0, 1.0F);
        return Tessellator.func_178181_a().func_178180_c().getLastDrawn();
    }

    private TextureAtlasSprite sprite(String name) {
        return mc.func_147117_R().func_110572_b("obrilio:blocks/" + name);
    }

    /** Min x, y, z, then max x, y, z of one arm. */
    private static double[] bounds(List<double[]> vertices, int arm) {
        // Mins start at 9 and maxes at -9, beyond any arm coordinate, so the first vertex replaces
        // all six values.
        double[] b = {9, 9, 9, -9, -9, -9};
        // Arms are stored one after another, 24 vertices each (six faces of four), so arm n covers
        // indexes n*24 to n*24+23.
        for (double[] v : vertices.subList(arm * 24, arm * 24 + 24)) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], v[i]);
                b[i + 3] = Math.max(b[i + 3], v[i]);
            }
        }
        return b;
    }

    @Test
    public void theClientSeesDyeSidesAndTravellingItemsAndMovesThemOn() {
        // The chest at x 0 holds two diamonds, pipes stand at x 1 and 2 with the first pulling
        // from that chest, and a second chest sits at x 3.
        line(2, 2, ModBlocks.PIPE);
        BlockPos pos = at(1, 0);
        place(3, 0, 0, Blocks.field_150486_ae);
        mc.joinWorld(world, player);
        TileEntityPipe client = (TileEntityPipe) clientTileEntity(pos);

        // Dye with damage 1 must turn the client copy red at once, before any tick runs.
        rightClick(pos, EnumFacing.UP, new ItemStack(Items.field_151100_aR, 1, 1), false);
        assertEquals(EnumDyeColor.RED, client.getColor());
        setSide(pos, EnumFacing.WEST, PipeState.PUSH);
        assertEquals(PipeState.PUSH, client.getState(EnumFacing.WEST));
        setSide(pos, EnumFacing.WEST, PipeState.PULL);

        tick(20);
        // After 20 ticks an item is travelling. One more tick must raise its client-side progress
        // by exactly 0.1.
        float progress = client.getTravelingItems().get(0).progress;
        tick(1);
        assertEquals(progress + 0.1F, client.getTravelingItems().get(0).progress, 1e-6);
    }

    @Test
    public void thePipeRendererDrawsAnArmIntoEachInventoryAndTheTravellingItems() {
        BlockPos pos = place(0, 0, 0, ModBlocks.PIPE);
        BlockPos north = place(0, 0, -1, Blocks.field_150486_ae);
        chest(north).func_70299_a(0, new ItemStack(Items.field_151045_i));
        place(-1, 0, 0, Blocks.field_150486_ae);
        place(1, 0, 0, Blocks.field_150486_ae);
        mc.joinWorld(world, player);
        pipe(pos).setColor(EnumDyeColor.RED);
        setSide(pos, EnumFacing.WEST, PipeState.PUSH);
        setSide(pos, EnumFacing.NORTH, PipeState.PULL);

        List<double[]> vertices = render(pos);
        // There are three arms, one toward each chest; the south side has no neighbour and gets
        // none.
        assertEquals(3 * 24, vertices.size());
        double s = 1.0 / 16;
        // North (Pull), west (Push), east (None), from the core to 1/16 past the edge.
        assertArrayEquals(new double[]{4 * s, 4 * s, -s, 12 * s, 12 * s, 5 * s}, bounds(vertices, 0));
        assertArrayEquals(new double[]{-s, 6 * s, 6 * s, 5 * s, 10 * s, 10 * s}, bounds(vertices, 1));
        assertArrayEquals(new double[]{11 * s, 5 * s, 5 * s, 17 * s, 11 * s, 11 * s}, bounds(vertices, 2));
        // Vertex element 3 must match the sprite's func_94209_e value: the pull texture for arm 0,
        // and the plain pipe texture for arm 2 at index 48.
        assertEquals(sprite("pipe_pull").func_94209_e(), vertices.get(0)[3], 1e-6);
        assertEquals(sprite("pipe").func_94209_e(), vertices.get(48)[3], 1e-6);
        // 0xB0 is the red channel of 0xB02E26, the tint the colour test expects for red. Each
        // face's element 7 is that value times its face shade, so face 0 gives 176/255 * 0.5,
        // about 0.345.
        double red = 0xB0 / 255.0;
        double[] shades = {0.5, 1.0, 0.8, 0.8, 0.6, 0.6};
        for (int face = 0; face < 6; face++) {
            assertEquals(red * shades[face], vertices.get(face * 4)[7], 1e-6);
        }

        // The item pulled from the north runs from the north face to the centre, then to the west face behind
        // which the Push side's chest takes it, at 30 %.
        RenderItem items = mc.func_175599_af();
        // After 22 ticks the item is on the north half, moving along z toward the centre. With the
        // render origin at 10, 20, 30 its z is 30 + progress, and the last three entries are the
        // 0.3 scale.
        tick(22);
        float progress = ((TileEntityPipe) clientTileEntity(pos)).getTravelingItems().get(0).progress;
        TileEntityRendererDispatcher.instance.render(clientTileEntity(pos), 10, 20, 30, 1.0F);
        double[] matrix = items.rendered.get(items.rendered.size() - 1).matrix;
        assertArrayEquals(new double[]{10.5, 20.5, 30 + progress, 0.3, 0.3, 0.3}, matrix);
        tick(5);
        progress = ((TileEntityPipe) clientTileEntity(pos)).getTravelingItems().get(0).progress;
        TileEntityRendererDispatcher.instance.render(clientTileEntity(pos), 10, 20, 30, 1.0F);
        matrix = items.rendered.get(items.rendered.size() - 1).matrix;
        // Five ticks later the item is on the west half, at x = 11 - progress. Progress 0.5 puts
        // it at the centre, 10.5, and progress 1 at the west face, 10.
        assertArrayEquals(new double[]{10 + 1 - progress, 20.5, 30.5, 0.3, 0.3, 0.3}, matrix);
    }

    private static void assertArrayEquals(double[] expected, double[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual, 1e-5);
    }

    @Test
    public void theFilterRendererPicksEachArmsTextureByItsNeighbour() {
        BlockPos pos = place(0, 0, 0, ModBlocks.ADVANCED_FILTER);
        place(0, 0, -1, Blocks.field_150486_ae);
        place(-1, 0, 0, ModBlocks.ADVANCED_PIPE);
        place(1, 0, 0, ModBlocks.PIPE);
        mc.joinWorld(world, player);

        // The first pass expects plain textures and the second expects window textures. The arms
        // toward the chest and the advanced pipe use the advanced texture, and the arm toward the
        // plain pipe uses the plain one. The non-sneaking wrench click at the end of each pass
        // switches textures for the next pass.
        String[][] textures = {{"pipe_advance", "pipe_advance", "pipe"},
            {"pipe_advance_window", "pipe_advance_window", "pipe_window"}};
        for (String[] expected : textures) {
            List<double[]> vertices = render(pos);
            assertEquals(3 * 24, vertices.size());
            for (int arm = 0; arm < 3; arm++) {
                assertEquals(sprite(expected[arm]).func_94209_e(), vertices.get(arm * 24)[3], 1e-6);
                assertEquals(sprite(expected[arm]).func_94206_g(), vertices.get(arm * 24)[4], 1e-6);
            }
            rightClick(pos, EnumFacing.UP, new ItemStack(ModItems.WRENCH), false);
        }
    }

    @Test
    public void dyedBlocksTintWithTheirColourAndUndyedOnesWhite() {
        BlockColors colors = mc.getBlockColors();
        for (Block block : new Block[]{ModBlocks.PIPE, ModBlocks.ADVANCED_FILTER}) {
            newWorld();
            BlockPos dyed = place(0, 0, 0, block);
            BlockPos plain = place(5, 0, 0, block);
            rightClick(dyed, EnumFacing.UP, new ItemStack(Items.field_151100_aR, 1, 1), false);
            mc.joinWorld(world, player);
            // The same block state gives different colours at the two positions, so the tint
            // depends on each position's block data, not on the state.
            assertEquals(0xB02E26, colors.func_186724_a(block.func_176223_P(), mc.field_71441_e, dyed, 0));
            assertEquals(0xFFFFFF, colors.func_186724_a(block.func_176223_P(), mc.field_71441_e, plain, 0));
            // With no world and no position the handler must still return white.
            assertEquals(0xFFFFFF, colors.func_186724_a(block.func_176223_P(), null, null, 0));
        }
    }
}
