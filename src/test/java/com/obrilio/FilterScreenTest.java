/*
 * Tests the filter screen end to end. open joins the client to the server world, right-clicks the
 * filter with an empty hand and returns the client's current screen. The tests check the
 * container's slot counts and ghost-slot clicks, and that the mode button relabels itself and
 * flips the server's filter on the next tick. They also check that a toggle from a distant player,
 * for a stone block, or for an empty far position leaves the filter unchanged.
 */
package com.obrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrilio.init.ModBlocks;
import com.obrilio.inventory.ContainerFilter;
import com.obrilio.inventory.GuiFilter;
import com.obrilio.network.MessageToggleWhitelist;
import com.obrilio.network.NetworkHandler;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** The filter's screen, opened by a player whose client mirrors the server world. */
public class FilterScreenTest extends ModTestBase {

    private final Minecraft mc = Minecraft.func_71410_x();

    private GuiFilter open(BlockPos pos) {
        mc.joinWorld(world, player);
        rightClick(pos, EnumFacing.UP, ItemStack.field_190927_a, false);
        return (GuiFilter) mc.field_71462_r;
    }

    @Test
    public void rightClickOpensTheContainerAndTheScreenAndSetsGhostTemplates() {
        for (boolean advanced : new boolean[]{false, true}) {
            newWorld();
            BlockPos pos = place(0, 0, 0, advanced ? ModBlocks.ADVANCED_FILTER : ModBlocks.FILTER);
            open(pos);
            Container container = player.field_71070_bA;
            assertTrue(container instanceof ContainerFilter);
            // The container holds the filter's 9 or 27 slots plus 36 player slots: 27 main and 9
            // hotbar.
            assertEquals((advanced ? 27 : 9) + 36, container.field_75151_b.size());
            assertTrue(mc.field_71462_r instanceof GuiFilter);
        }

        Container container = player.field_71070_bA;
        player.field_71071_by.func_70437_b(new ItemStack(Items.field_151045_i, 10));
        // A pickup click on ghost slot 0 stores a one-diamond template and leaves all 10 diamonds
        // on the cursor.
        container.func_184996_a(0, 0, ClickType.PICKUP, player);
        assertEquals("1xminecraft:diamond@0", filter(BlockPos.ORIGIN).func_70301_a(0).toString());
        assertEquals(10, player.field_71071_by.func_70445_o().func_190916_E());

        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        container.func_184996_a(0, 0, ClickType.PICKUP, player);
        assertTrue(filter(BlockPos.ORIGIN).func_191420_l());

        // Shift-clicks move nothing, from the player's slots or onto a template.
        player.field_71071_by.field_70462_a.set(0, new ItemStack(Items.field_151045_i, 3));
        // Container index 54 comes after the advanced filter's 27 slots and the 27 main-inventory
        // slots, so it is hotbar slot 0, the one just given three diamonds.
        container.func_184996_a(27 + 27, 0, ClickType.QUICK_MOVE, player);
        container.func_184996_a(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(3, player.field_71071_by.field_70462_a.get(0).func_190916_E());
        assertTrue(filter(BlockPos.ORIGIN).func_191420_l());
    }

    @Test
    public void theModeButtonTogglesTheServersFilter() throws IOException {
        BlockPos pos = place(0, 0, 0, ModBlocks.FILTER);
        GuiFilter screen = open(pos);
        GuiButton button = screen.getButtonList().get(0);
        assertEquals("Whitelist", button.field_146126_j);

        // Clicks one pixel inside the button's corner, so the press goes through the screen's own
        // mouse handling.
        screen.func_73864_a(button.field_146128_h + 1, button.field_146129_i + 1, 0);
        assertEquals("Blacklist", button.field_146126_j);
        // The label has already changed on the client; the server's filter changes only after a
        // tick delivers the message.
        tick(1);
        assertFalse(filter(pos).isWhitelist());

        screen.func_73864_a(button.field_146128_h + 1, button.field_146129_i + 1, 0);
        tick(1);
        assertTrue(filter(pos).isWhitelist());
        assertEquals("Whitelist", button.field_146126_j);

        mc.field_71466_p.drawnStrings.clear();
        screen.func_73863_a(0, 0, 0.0F);
        assertEquals("Filter", mc.field_71466_p.drawnStrings.get(1));
    }

    @Test
    public void aToggleFromAfarOrForNoLoadedFilterChangesNothing() throws IOException {
        BlockPos pos = place(0, 0, 0, ModBlocks.FILTER);
        BlockPos stone = place(1, 0, 0, Blocks.field_150348_b);
        GuiFilter screen = open(pos);
        // At x 9 the player is out of reach of the filter at the origin, so the click below must
        // leave it a whitelist.
        player.func_70107_b(9.0, 0.5, 0.5);
        GuiButton button = screen.getButtonList().get(0);
        screen.func_73864_a(button.field_146128_h + 1, button.field_146129_i + 1, 0);
        tick(1);
        assertTrue(filter(pos).isWhitelist());

        player.func_70107_b(0.5, 0.5, 0.5);
        // These messages go straight through the network wrapper with the player back beside the
        // filter, one for a stone block and one for a far position with no filter.
        NetworkHandler.WRAPPER.sendToServer(new MessageToggleWhitelist(stone));
        NetworkHandler.WRAPPER.sendToServer(new MessageToggleWhitelist(new BlockPos(100, 0, 100)));
        tick(1);
        assertTrue(filter(pos).isWhitelist());
    }
}
