/*
 * Shared setup for the mod's world tests. loadMod loads the mod for the client side only if no mod
 * instance exists yet, and newWorld gives every test a fresh server world with a player near the
 * origin. The helpers place blocks, click with items, cycle a pipe side with the wrench and tick
 * the world. They also read back tile entities, item counts, sounds and action-bar messages, so
 * tests act as a player would.
 */
package com.obrilio;

import com.obrilio.init.ModItems;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.tileentity.TileEntityPipe.PipeState;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.BeforeClass;

/** Loads the mod on the client side through the loader, and gives each test a new server world and player. */
public abstract class ModTestBase {

    protected WorldServer world;
    protected EntityPlayerMP player;

    @BeforeClass
    public static void loadMod() throws Exception {
        // Skipped when another test class, such as LoaderTest, has already loaded the mod in this
        // run, so registration does not run twice.
        if (ObriLioMod.instance == null) {
            Loader.load(ObriLioMod.class, Side.CLIENT);
        }
    }

    @Before
    public void newWorld() {
        world = new WorldServer();
        player = new EntityPlayerMP(world);
        // Puts the player at the centre of block 0, 0, one block up, within reach of blocks placed
        // near the origin.
        player.func_70107_b(0.5, 1.0, 0.5);
    }

    protected BlockPos place(int x, int y, int z, Block block) {
        BlockPos pos = new BlockPos(x, y, z);
        world.func_180501_a(pos, block.func_176223_P(), 3);
        return pos;
    }

    protected static BlockPos at(int x, int z) {
        return new BlockPos(x, 0, z);
    }

    /** A chest at x 0 holding the diamonds, then pipes of the type from x 1 on, the first pulling from the chest. */
    protected BlockPos line(int diamonds, int pipes, Block type) {
        BlockPos source = place(0, 0, 0, Blocks.field_150486_ae);
        chest(source).func_70299_a(0, new ItemStack(Items.field_151045_i, diamonds));
        for (int x = 1; x <= pipes; x++) {
            place(x, 0, 0, type);
        }
        setSide(at(1, 0), EnumFacing.WEST, PipeState.PULL);
        return source;
    }

    protected EnumActionResult rightClick(BlockPos pos, EnumFacing face, ItemStack held, boolean sneaking) {
        // The same stack goes into the main hand and into the interaction call, so code that reads
        // either sees the same item.
        player.setHeldItem(EnumHand.MAIN_HAND, held);
        player.func_70095_a(sneaking);
        return new PlayerInteractionManager(world).func_187251_a(player, world, held, EnumHand.MAIN_HAND, pos, face,
                0.5F, 0.5F, 0.5F);
    }

    /** Sneak-uses the wrench on the pipe's face until that side is in the state. */
    protected void setSide(BlockPos pipe, EnumFacing face, TileEntityPipe.PipeState state) {
        // The loop ends only when the side reaches the state, so callers should ask only for a
        // state the side can take next to its neighbour.
        while (pipe(pipe).getState(face) != state) {
            rightClick(pipe, face, new ItemStack(ModItems.WRENCH), true);
        }
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    protected TileEntityPipe pipe(BlockPos pos) {
        // The cast fails if the position holds another kind of tile entity.
        return (TileEntityPipe) world.func_175625_s(pos);
    }

    protected TileEntityFilter filter(BlockPos pos) {
        return (TileEntityFilter) world.func_175625_s(pos);
    }

    protected TileEntityChest chest(BlockPos pos) {
        return (TileEntityChest) world.func_175625_s(pos);
    }

    protected static int count(IInventory inventory, Item item) {
        int count = 0;
        // Adds up the sizes of every slot holding the item, so split stacks count together; an
        // inventory without the item gives 0.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            if (inventory.func_70301_a(i).func_77973_b() == item) {
                count += inventory.func_70301_a(i).func_190916_E();
            }
        }
        return count;
    }

    protected World.PlayedSound lastSound() {
        // Throws IndexOutOfBoundsException when nothing has been played yet; lastActionBar does
        // the same when no message has been sent.
        return world.playedSounds.get(world.playedSounds.size() - 1);
    }

    protected String lastActionBar() {
        return player.actionBarMessages.get(player.actionBarMessages.size() - 1).func_150260_c();
    }
}
