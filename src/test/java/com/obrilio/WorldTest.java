/*
 * Acts on pipe and filter blocks as a player or the world would, placing, wrenching, dyeing and
 * breaking them, and checks block state, tile entity data, collision boxes, sounds, action-bar
 * messages and dropped entities. Clicks go through rightClick, whose last argument is true for the
 * sneaking wrench click. Expected pitches are METAL_PITCH times a factor per action, and the dye
 * test sleeps past a 400 ms double-click window, so it depends on wall-clock time.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrilio.init.ModBlocks;
import com.obrilio.init.ModItems;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.tileentity.TileEntityPipe.PipeState;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Pipes and filters placed, wrenched, dyed and broken by a player in a world. */
public class WorldTest extends ModTestBase {

    /**
     * Base pitch the expected sounds scale from; placing, for instance, expects 1.5 * 0.8 = 1.2.
     */
    private static final float METAL_PITCH = 1.5F;

    @Test
    public void placingAPipeAgainstStonePlaysTheMetalPlaceSound() {
        BlockPos stone = place(0, 0, 0, Blocks.field_150348_b);
        rightClick(stone, EnumFacing.UP, new ItemStack(ModBlocks.PIPE), false);

        BlockPos above = stone.func_177972_a(EnumFacing.UP);
        assertSame(ModBlocks.PIPE, world.func_180495_p(above).func_177230_c());
        assertTrue(world.func_175625_s(above) instanceof TileEntityPipe);
        assertEquals("minecraft:block.metal.place", lastSound().sound.getSoundName().toString());
        assertEquals(1.0F, lastSound().volume, 1e-6);
        assertEquals(METAL_PITCH * 0.8F, lastSound().pitch, 1e-6);
    }

    @Test
    public void connectionsAndBoxesFollowTheNeighbours() {
        for (Block block : new Block[]{ModBlocks.PIPE, ModBlocks.FILTER}) {
            newWorld();
            BlockPos pos = place(0, 0, 0, block);
            place(0, 0, -1, ModBlocks.PIPE);
            place(1, 0, 0, Blocks.field_150486_ae);
            IBlockState actual = block.func_176221_a(world.func_180495_p(pos), world, pos);
            assertEquals("[north]", trueFlags(actual));
            // The box is the centre 0.3125 to 0.6875 stretched to z=0 toward the north pipe and to
            // x=1.0 toward the east chest, so the chest shapes the box though only north is a true
            // flag.
            assertEquals(new AxisAlignedBB(0.3125, 0.3125, 0.0, 1.0, 0.6875, 0.6875),
                    block.func_185496_a(world.func_180495_p(pos), world, pos));

            // An L of two arms: the corner between them stays passable, the arms do not.
            AxisAlignedBB corner = new AxisAlignedBB(0.75, 0.4, 0.0, 1.0, 0.6, 0.25);
            // The corner box, x 0.75 to 1 and z 0 to 0.25, lies outside the north arm's x range
            // and the east arm's z range.
            assertEquals(0, collisions(block, pos, corner).size());
            assertEquals(1, collisions(block, pos, new AxisAlignedBB(0.4, 0.4, 0.0, 0.6, 0.6, 0.25)).size());
            // A box round the whole block meets all three pieces: centre, north arm and east arm.
            assertEquals(3, collisions(block, pos, new AxisAlignedBB(-1, -1, -1, 2, 2, 2)).size());
        }
    }

    /**
     * Lists the names of properties whose value is Boolean.TRUE, in the state's property order;
     * all other properties are left out.
     */
    private static String trueFlags(IBlockState state) {
        return state.func_177228_b().entrySet().stream().filter(e -> Boolean.TRUE.equals(e.getValue()))
                .map(e -> e.getKey().getName()).collect(Collectors.toList()).toString();
    }

    private List<AxisAlignedBB> collisions(Block block, BlockPos pos, AxisAlignedBB entityBox) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        block.func_185477_a(world.func_180495_p(pos), world, pos, entityBox, boxes, null, false);
        return boxes;
    }

    @Test
    public void sneakingWithTheWrenchCyclesTheInventorySide() {
        BlockPos pos = place(0, 0, 0, ModBlocks.PIPE);
        place(1, 0, 0, Blocks.field_150486_ae);
        String[] labels = {"Pipe: Push", "Pipe: Pull", "Pipe: None"};
        float[] pitches = {1.1F, 1.3F, 0.7F};
        // Expected pitches are 1.5 times these: 1.65, 1.95 and 1.05.
        for (int i = 0; i < 3; i++) {
            // The clicked face has no inventory, so the first side that has one cycles.
            rightClick(pos, EnumFacing.UP, new ItemStack(ModItems.WRENCH), true);
            // With labels Push, Pull, None this index shows the order NONE, PUSH, PULL: the side
            // starts at values()[0], each click moves one on and the third wraps back.
            assertEquals(PipeState.values()[(i + 1) % 3], pipe(pos).getState(EnumFacing.EAST));
            assertEquals(labels[i], lastActionBar());
            assertEquals(METAL_PITCH * pitches[i], lastSound().pitch, 1e-6);
        }

        BlockPos lonely = place(5, 0, 0, ModBlocks.PIPE);
        // With no inventory next to it there is nothing to cycle: both face masks stay 0, no sound
        // plays and the three action-bar messages from the loop stay the only ones.
        int sounds = world.playedSounds.size();
        rightClick(lonely, EnumFacing.UP, new ItemStack(ModItems.WRENCH), true);
        assertEquals(0, pipe(lonely).getPushFaces() | pipe(lonely).getPullFaces());
        assertEquals(sounds, world.playedSounds.size());
        assertEquals(3, player.actionBarMessages.size());
    }

    @Test
    public void wrenchTogglesTheWindowAndTheNewTileEntityKeepsTheOldState() {
        BlockPos pipePos = place(0, 0, 0, ModBlocks.PIPE);
        place(1, 0, 0, Blocks.field_150486_ae);
        BlockPos filterPos = place(0, 0, 2, ModBlocks.FILTER);
        TileEntityPipe pipe = pipe(pipePos);
        pipe.setColor(EnumDyeColor.BLUE);
        pipe.setState(EnumFacing.EAST, PipeState.PULL);
        TileEntityFilter filter = filter(filterPos);
        filter.func_70299_a(3, new ItemStack(Items.field_151045_i));
        filter.setWhitelist(false);
        filter.setColor(EnumDyeColor.RED);

        // A plain wrench click switches the block's metadata from 0 to 1 and puts a new tile
        // entity in place, which must still carry colour, side state, template and whitelist; a
        // second click switches back to 0.
        rightClick(pipePos, EnumFacing.UP, new ItemStack(ModItems.WRENCH), false);
        rightClick(filterPos, EnumFacing.UP, new ItemStack(ModItems.WRENCH), false);

        for (BlockPos pos : new BlockPos[]{pipePos, filterPos}) {
            IBlockState state = world.func_180495_p(pos);
            assertEquals(1, state.func_177230_c().func_176201_c(state));
            assertNotSame(pos == pipePos ? pipe : filter, world.func_175625_s(pos));
        }
        assertEquals(EnumDyeColor.BLUE, pipe(pipePos).getColor());
        assertEquals(PipeState.PULL, pipe(pipePos).getState(EnumFacing.EAST));
        assertSame(Items.field_151045_i, filter(filterPos).func_70301_a(3).func_77973_b());
        assertFalse(filter(filterPos).isWhitelist());
        assertEquals(EnumDyeColor.RED, filter(filterPos).getColor());

        rightClick(pipePos, EnumFacing.UP, new ItemStack(ModItems.WRENCH), false);
        IBlockState state = world.func_180495_p(pipePos);
        assertEquals(0, state.func_177230_c().func_176201_c(state));
    }

    @Test
    public void dyeColoursOneBlockAndADoubleClickTheWholeNetwork() throws InterruptedException {
        BlockPos first = place(0, 0, 0, ModBlocks.PIPE);
        place(1, 0, 0, ModBlocks.ADVANCED_PIPE);
        place(2, 0, 0, ModBlocks.FILTER);
        place(3, 0, 0, ModBlocks.PIPE);
        ItemStack red = new ItemStack(Items.field_151100_aR, 1, 1);
        ItemStack blue = new ItemStack(Items.field_151100_aR, 1, 4);

        // One click dyes only the clicked block, at pitch 1.5 * 0.8.
        rightClick(first, EnumFacing.UP, red, false);
        assertEquals(EnumDyeColor.RED, pipe(first).getColor());
        assertNull(pipe(new BlockPos(1, 0, 0)).getColor());
        assertEquals(METAL_PITCH * 0.8F, lastSound().pitch, 1e-6);

        // A second click on the same block within 400 ms, even with another dye, dyes every
        // connected pipe and filter, here 4 blocks of three kinds, at pitch 1.5 * 0.9.
        rightClick(first, EnumFacing.UP, blue, false);
        for (int x : new int[]{0, 1, 3}) {
            assertEquals(EnumDyeColor.BLUE, pipe(new BlockPos(x, 0, 0)).getColor());
        }
        assertEquals(EnumDyeColor.BLUE, filter(new BlockPos(2, 0, 0)).getColor());
        assertEquals(METAL_PITCH * 0.9F, lastSound().pitch, 1e-6);
        assertEquals("Dyed 4 blocks", lastActionBar());

        // After 400 ms, or on another block, a click is a single click again.
        BlockPos filterPos = new BlockPos(2, 0, 0);
        rightClick(filterPos, EnumFacing.UP, red, false);
        // 450 ms is past the window, so the blue click counts as a single click.
        Thread.sleep(450);
        rightClick(filterPos, EnumFacing.UP, blue, false);
        // A click on another block right after is single too, so x=3 keeps the blue from the
        // network dye.
        rightClick(first, EnumFacing.UP, red, false);
        assertEquals(EnumDyeColor.BLUE, filter(filterPos).getColor());
        assertEquals(EnumDyeColor.RED, pipe(first).getColor());
        assertEquals(EnumDyeColor.BLUE, pipe(new BlockPos(3, 0, 0)).getColor());
        assertEquals(1, player.actionBarMessages.size());

        BlockPos single = place(0, 0, 5, ModBlocks.PIPE);
        rightClick(single, EnumFacing.UP, red, false);
        rightClick(single, EnumFacing.UP, red, false);
        assertEquals("Dyed 1 block", lastActionBar());
    }

    @Test
    public void breakingDropsTravellingItemsAndTakingAChestAwayResetsItsSide() {
        BlockPos pos = place(0, 0, 0, ModBlocks.PIPE);
        BlockPos chestPos = place(1, 0, 0, Blocks.field_150486_ae);
        chest(chestPos).func_70299_a(0, new ItemStack(Items.field_151045_i, 3));
        // The west chest is where pulled diamonds can go, so one travels in the pipe after 20
        // ticks while 2 stay in the east chest.
        place(-1, 0, 0, Blocks.field_150486_ae);
        setSide(pos, EnumFacing.EAST, PipeState.PULL);
        tick(20);
        assertEquals(1, pipe(pos).getTravelingItems().size());

        // Breaking with drops puts the travelling diamond into the entity list first and the
        // pipe's own item after it.
        world.func_175655_b(pos, true);
        assertEquals(2, world.loadedEntityList.size());
        assertSame(Items.field_151045_i, ((EntityItem) world.loadedEntityList.get(0)).func_92059_d().func_77973_b());
        assertSame(Item.func_150898_a(ModBlocks.PIPE), ((EntityItem) world.loadedEntityList.get(1)).func_92059_d().func_77973_b());

        BlockPos other = place(0, 0, 0, ModBlocks.PIPE);
        setSide(other, EnumFacing.EAST, PipeState.PUSH);
        // Removing the chest behind a Push side resets that side to NONE.
        world.func_175655_b(chestPos, false);
        assertEquals(PipeState.NONE, pipe(other).getState(EnumFacing.EAST));

        BlockPos filterPos = place(0, 0, 4, ModBlocks.FILTER);
        filter(filterPos).func_70299_a(0, new ItemStack(Items.field_151045_i));
        // Clearing the list counts only this break's drops: the filter block alone, not its
        // diamond template.
        world.loadedEntityList.clear();
        world.func_175655_b(filterPos, true);
        assertEquals(1, world.loadedEntityList.size());
        assertSame(Item.func_150898_a(ModBlocks.FILTER), ((EntityItem) world.loadedEntityList.get(0)).func_92059_d().func_77973_b());
    }
}
