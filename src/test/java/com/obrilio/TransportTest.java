/*
 * Runs item transport in a test world: each test lays out chests, pipes and filters along the x
 * axis, advances ticks, then counts items in chests, in pipes or as dropped entities. The tests
 * treat line(n, len, type) as a source chest at x=0 holding n diamonds, followed by pipes at x=1
 * to len whose Pull side faces the source. The asserted tick counts follow the pull timing and the
 * travel time per block, so changing either means updating them.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrilio.init.ModBlocks;
import com.obrilio.tileentity.TileEntityAdvancedFilter;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.tileentity.TileEntityPipe.PipeState;
import com.obrilio.util.TravelingItem;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Items pulled from a chest, routed and carried along pipes on the world's tick. */
public class TransportTest extends ModTestBase {

    private BlockPos chestAt(int x, int z) {
        return place(x, 0, z, Blocks.field_150486_ae);
    }

    /**
     * The template goes in slot 0, and a false whitelist admits everything except it, so an empty
     * template with whitelist false lets every item through.
     */
    private BlockPos filterAt(int x, boolean whitelist, ItemStack template) {
        BlockPos pos = place(x, 0, 0, ModBlocks.FILTER);
        filter(pos).setWhitelist(whitelist);
        filter(pos).func_70299_a(0, template);
        return pos;
    }

    @Test
    public void aPullSideSendsItemsAlongTheLineIntoTheChestAtItsEnd() {
        for (Block type : new Block[]{ModBlocks.PIPE, ModBlocks.ADVANCED_PIPE}) {
            newWorld();
            BlockPos source = line(5, 3, type);
            BlockPos dest = chestAt(4, 0);
            int ticksPerBlock = type == ModBlocks.PIPE ? 10 : 5;

            // The first pull comes on tick 20: after 19 ticks the source still holds all 5, then
            // the plain pipe takes 1 (4 left) and the advanced pipe the whole stack.
            tick(19);
            assertEquals(5, count(chest(source), Items.field_151045_i));
            tick(1);
            assertEquals(type == ModBlocks.PIPE ? 4 : 0, count(chest(source), Items.field_151045_i));
            // An item spends ticksPerBlock ticks in each block (10 plain, 5 advanced), so one tick
            // short of that it is still at x=1 and the next tick hands it to x=2.
            tick(ticksPerBlock - 1);
            assertEquals(1, pipe(at(1, 0)).getTravelingItems().size());
            tick(1);
            assertEquals(0, pipe(at(1, 0)).getTravelingItems().size());
            assertEquals(1, pipe(at(2, 0)).getTravelingItems().size());
            // Two more blocks, x=2 and x=3, bring it into the chest at x=4 on tick 20 + 3 *
            // ticksPerBlock, which is 50 or 35.
            tick(2 * ticksPerBlock);
            assertEquals(type == ModBlocks.PIPE ? 1 : 5, count(chest(dest), Items.field_151045_i));

            tick(100);
            assertEquals(5, count(chest(dest), Items.field_151045_i));
            assertEquals(0, count(chest(source), Items.field_151045_i));
        }
    }

    @Test
    public void theRoutePrefersAPassingFilterThenAPushSideThenTheNearestChest() {
        // A filter that lets diamonds pass beats a nearer plain chest.
        line(1, 2, ModBlocks.PIPE);
        // The near chest sits south of the last pipe at x=2; the far one is reached only through
        // the whitelist filter at x=3 and the pipe at x=4.
        BlockPos near = chestAt(2, 1);
        filterAt(3, true, new ItemStack(Items.field_151045_i));
        place(4, 0, 0, ModBlocks.PIPE);
        BlockPos far = chestAt(5, 0);
        tick(100);
        assertEquals(0, count(chest(near), Items.field_151045_i));
        assertEquals(1, count(chest(far), Items.field_151045_i));

        // A chest behind a Push side beats a nearer plain one; between equals the nearer wins.
        for (boolean push : new boolean[]{true, false}) {
            newWorld();
            line(1, 3, ModBlocks.PIPE);
            near = chestAt(2, 1);
            far = chestAt(3, 1);
            if (push) {
                // SOUTH from (3,0) is (3,1), so only the far chest, one block further than the
                // near one, gets a Push side.
                setSide(at(3, 0), EnumFacing.SOUTH, PipeState.PUSH);
            }
            tick(60);
            assertEquals(push ? 0 : 1, count(chest(near), Items.field_151045_i));
            assertEquals(push ? 1 : 0, count(chest(far), Items.field_151045_i));
        }
    }

    @Test
    public void nothingLeavesTheSourceWithoutADestination() {
        // The only other chest is behind a Pull side, and the source is never a destination.
        BlockPos source = line(1, 2, ModBlocks.PIPE);
        chestAt(2, 1);
        setSide(at(2, 0), EnumFacing.SOUTH, PipeState.PULL);
        tick(60);
        assertEquals(1, count(chest(source), Items.field_151045_i));
        // Another pipe's Push side into that chest, reached later, makes it the destination.
        place(3, 0, 0, ModBlocks.PIPE);
        place(3, 0, 1, ModBlocks.PIPE);
        // WEST from (3,1) is (2,1), the chest that until now sat only behind a Pull side.
        setSide(at(3, 1), EnumFacing.WEST, PipeState.PUSH);
        tick(100);
        assertEquals(1, count(chest(at(2, 1)), Items.field_151045_i));

        newWorld();
        source = line(1, 2, ModBlocks.PIPE);
        BlockPos full = chestAt(3, 0);
        // With each of the 27 slots holding a stack of 64, the chest has no room, and the test
        // expects the diamond to stay in the source.
        for (int i = 0; i < 27; i++) {
            chest(full).func_70299_a(i, new ItemStack(Items.field_151042_j, 64));
        }
        tick(60);
        assertEquals(1, count(chest(source), Items.field_151045_i));
    }

    @Test
    public void filtersDecideByItemAndMetadata() {
        // An empty template under a whitelist admits nothing; the same template under a blacklist
        // admits everything.
        TileEntityFilter filter = filter(filterAt(0, true, ItemStack.field_190927_a));
        ItemStack red = new ItemStack(Items.field_151100_aR, 1, 1);
        ItemStack blue = new ItemStack(Items.field_151100_aR, 1, 4);
        assertFalse(filter.isItemAllowed(red));
        filter.setWhitelist(false);
        assertTrue(filter.isItemAllowed(red));

        // Only one of the five is kept, so a slot stores a template, not a quantity.
        filter.func_70299_a(0, new ItemStack(Items.field_151100_aR, 5, 1));
        assertEquals(1, filter.func_70301_a(0).func_190916_E());
        // Red and blue are the same item with metadata 1 and 4, so the blacklist rejects only red
        // and the whitelist admits only red.
        assertFalse(filter.isItemAllowed(red));
        assertTrue(filter.isItemAllowed(blue));
        filter.setWhitelist(true);
        assertTrue(filter.isItemAllowed(red));
        assertFalse(filter.isItemAllowed(blue));
    }

    @Test
    public void filtersOnTheWayArePassedInTheTickThatReachesThem() {
        // A blocking filter keeps the item from the chest behind it.
        line(1, 2, ModBlocks.PIPE);
        filterAt(3, true, new ItemStack(Items.field_151042_j));
        BlockPos blocked = chestAt(4, 0);
        tick(60);
        assertEquals(0, count(chest(blocked), Items.field_151045_i));

        // A passing filter between pipes hands the item on at once, and one right before the chest delivers.
        for (boolean pipeAfterFilter : new boolean[]{true, false}) {
            newWorld();
            line(1, 2, ModBlocks.PIPE);
            filterAt(3, false, ItemStack.field_190927_a);
            if (pipeAfterFilter) {
                place(4, 0, 0, ModBlocks.PIPE);
            }
            BlockPos dest = chestAt(pipeAfterFilter ? 5 : 4, 0);
            // Tick 21 is one past the pull; the loops wait for the item to enter the pipe at x=2
            // and leave it, and in that same tick it must already be past the filter.
            tick(21);
            while (pipe(at(2, 0)).getTravelingItems().isEmpty()) {
                tick(1);
            }
            while (!pipe(at(2, 0)).getTravelingItems().isEmpty()) {
                tick(1);
            }
            if (pipeAfterFilter) {
                assertEquals(1, pipe(at(4, 0)).getTravelingItems().size());
            }
            assertEquals(pipeAfterFilter ? 0 : 1, count(chest(dest), Items.field_151045_i));
        }
    }

    @Test
    public void anItemWithNowhereToGoDropsAtTheLastPipe() {
        for (boolean chestGone : new boolean[]{true, false}) {
            newWorld();
            line(1, 3, ModBlocks.PIPE);
            BlockPos dest = chestAt(4, 0);
            tick(20);
            if (chestGone) {
                world.func_175655_b(dest, false);
            } else {
                for (int i = 0; i < 27; i++) {
                    chest(dest).func_70299_a(i, new ItemStack(Items.field_151042_j, 64));
                }
            }
            tick(40);
            // Either way the single entity is the diamond at x=3.5, the centre of the last pipe at
            // x=3.
            assertEquals(1, world.loadedEntityList.size());
            EntityItem drop = (EntityItem) world.loadedEntityList.get(0);
            assertSame(Items.field_151045_i, drop.func_92059_d().func_77973_b());
            assertEquals(3.5, drop.field_70165_t, 1e-9);
        }
    }

    @Test
    public void pipesAndFiltersComeBackTheSameFromSavedData() {
        line(2, 3, ModBlocks.PIPE);
        BlockPos dest = chestAt(4, 0);
        // Two ticks after the pull on tick 20, a plain-pipe item is 2/10 of the way through its
        // block, hence the progress of 0.2 below.
        tick(22);
        TileEntityPipe pipe = pipe(at(1, 0));
        pipe.setColor(EnumDyeColor.GREEN);

        TileEntityPipe loaded = (TileEntityPipe) TileEntity.func_190200_a(world, pipe.func_189515_b(new NBTTagCompound()));
        assertEquals(at(1, 0), loaded.func_174877_v());
        assertEquals(EnumDyeColor.GREEN, loaded.getColor());
        // WEST points back at the source chest at x=0, both for the Pull side and for the item's
        // entry face.
        assertEquals(PipeState.PULL, loaded.getState(EnumFacing.WEST));
        TravelingItem item = loaded.getTravelingItems().get(0);
        assertEquals(Arrays.asList(at(1, 0), at(2, 0), at(3, 0)), item.path);
        assertEquals(0.2F, item.progress, 1e-6);
        assertEquals(dest, item.destPos);
        assertEquals(EnumFacing.WEST, item.entryFace);
        assertEquals("1xminecraft:diamond@0", item.stack.toString());

        BlockPos filterPos = place(0, 0, 5, ModBlocks.ADVANCED_FILTER);
        TileEntityFilter filter = filter(filterPos);
        filter.func_70299_a(20, new ItemStack(Items.field_151100_aR, 1, 4));
        filter.setWhitelist(false);
        filter.setColor(EnumDyeColor.RED);
        NBTTagCompound saved = filter.func_189515_b(new NBTTagCompound());
        TileEntityFilter loadedFilter = (TileEntityFilter) TileEntity.func_190200_a(world, saved);
        assertTrue(loadedFilter instanceof TileEntityAdvancedFilter);
        assertEquals(27, loadedFilter.func_70302_i_());
        assertEquals(4, loadedFilter.func_70301_a(20).func_77960_j());
        assertFalse(loadedFilter.isWhitelist());
        assertEquals(EnumDyeColor.RED, loadedFilter.getColor());

        // Loading the same data as the plain filter gives 9 slots, so the template saved in slot
        // 20 lies beyond them.
        saved.func_74778_a("id", "obrilio:filter");
        TileEntityFilter smaller = (TileEntityFilter) TileEntity.func_190200_a(world, saved);
        assertEquals(9, smaller.func_70302_i_());
        assertTrue(smaller.func_191420_l());
    }
}
