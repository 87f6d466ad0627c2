/*
 * Tests pipes next to a Storage Network block. network places a master far from the pipes and a
 * connectable tile that points to it, so the connectable stands for the whole network's storage.
 * The tests pull the network's items through two advanced pipes into a chest, and fill a one-slot
 * network from a chest line. They also check that a connectable with no master offers no side to
 * set.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrilio.init.ModBlocks;
import com.obrilio.init.ModItems;
import com.obrilio.tileentity.TileEntityPipe.PipeState;

import mrriegel.storagenetwork.api.data.DimPos;
import mrriegel.storagenetwork.block.TileConnectable;
import mrriegel.storagenetwork.block.master.TileMaster;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Pipes beside a block of a Storage Network treat the whole network as one inventory. */
public class StorageNetworkTest extends ModTestBase {

    /** A master far from the pipes, with that many slots, and a connectable of its network at the position. */
    private TileMaster network(BlockPos connectable, int slots) {
        // The master sits on stone at 20, 0, 20, far from the pipes, so only the connectable
        // touches them.
        BlockPos masterPos = place(20, 0, 20, Blocks.field_150348_b);
        TileMaster master = new TileMaster(slots);
        world.func_175690_a(masterPos, master);
        place(connectable.func_177958_n(), connectable.func_177956_o(), connectable.func_177952_p(), Blocks.field_150348_b);
        TileConnectable tile = new TileConnectable();
        // The connectable reaches the master through a DimPos in this world; the last test shows
        // that without a master the pipe finds no inventory.
        tile.setMaster(new DimPos(world, masterPos));
        world.func_175690_a(connectable, tile);
        return master;
    }

    private static int stored(TileMaster master, Item item) {
        return master.getStacks().stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
    }

    @Test
    public void aPullSideDrawsItemsOutOfTheNetwork() {
        TileMaster master = network(BlockPos.ORIGIN, 27);
        master.insertStack(new ItemStack(Items.field_151042_j, 10), false);
        BlockPos pipe = place(1, 0, 0, ModBlocks.ADVANCED_PIPE);
        place(2, 0, 0, ModBlocks.ADVANCED_PIPE);
        BlockPos chest = place(3, 0, 0, Blocks.field_150486_ae);

        setSide(pipe, EnumFacing.WEST, PipeState.PULL);
        tick(40);
        assertEquals(0, stored(master, Items.field_151042_j));
        assertEquals(10, count(chest(chest), Items.field_151042_j));
    }

    @Test
    public void pulledItemsEndInTheNetworkAsFarAsItHasRoom() {
        BlockPos source = line(5, 2, ModBlocks.PIPE);
        TileMaster master = network(at(3, 0), 1);
        master.insertStack(new ItemStack(Items.field_151045_i, 62), false);
        // The single slot already holds 62 diamonds, so only 2 of the chest's 5 fit. The network
        // ends at 64, 3 stay in the source chest, and none are dropped into the world.
        tick(200);
        assertEquals(64, stored(master, Items.field_151045_i));
        assertEquals(3, count(chest(source), Items.field_151045_i));
        assertTrue(world.loadedEntityList.isEmpty());
    }

    @Test
    public void aConnectableWithoutAMasterIsNoInventory() {
        place(0, 0, 0, Blocks.field_150348_b);
        world.func_175690_a(BlockPos.ORIGIN, new TileConnectable());
        BlockPos pipe = place(1, 0, 0, ModBlocks.PIPE);
        // A sneaking wrench use on the west face, which touches the masterless connectable, must
        // leave the side NONE and show no action-bar message.
        rightClick(pipe, EnumFacing.WEST, new ItemStack(ModItems.WRENCH), true);
        assertEquals(PipeState.NONE, pipe(pipe).getState(EnumFacing.WEST));
        assertTrue(player.actionBarMessages.isEmpty());
    }
}
