// Stand-in for the game's net.minecraft.entity.player.EntityPlayer (Minecraft 1.12.2, with Forge's openGui), not
// the real class.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer extends EntityLivingBase {

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71070_bA;
    /** The messages sent to this player: those for the action bar, and those for the chat. */
    public final List<ITextComponent> actionBarMessages = new ArrayList<>();
    public final List<ITextComponent> chatMessages = new ArrayList<>();

    public EntityPlayer(World world) {
        super(world);
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.getCurrentItem() : field_71071_by.offHandInventory.get(0);
    }

    public void setHeldItem(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) {
            field_71071_by.field_70462_a.set(field_71071_by.currentItem, stack);
        } else {
            field_71071_by.offHandInventory.set(0, stack);
        }
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    /**
     * On the server, the mod's GUI handler builds the container, which the player opens; then, as the open-screen
     * packet would, the client that mirrors this world builds the screen for the same id and position.
     */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        // In this stub a client world opens nothing, while Forge opens the client screen directly
        // there.
        if (world.field_72995_K || handler == null) {
            return;
        }
        Object container = handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        if (!(container instanceof Container)) {
            return;
        }
        field_71070_bA = (Container) container;
        Minecraft mc = Minecraft.func_71410_x();
        if (world.client != null && mc.field_71441_e == world.client) {
            mc.displayGuiScreen((GuiScreen) handler.getClientGuiElement(modGuiId, mc.field_71439_g, mc.field_71441_e, x, y, z));
        }
    }
}
