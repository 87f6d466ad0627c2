/*
 * Draws the filter's container screen from the game's chest texture, sized to the filter's rows of
 * nine slots, with one button that switches the filter between whitelist and blacklist. The screen
 * wraps a ContainerFilter built for the same player inventory and filter. Pressing the button
 * sends MessageToggleWhitelist to the server and also flips this client copy at once, so the label
 * changes without waiting for the server. The panel height and both texture draws depend on
 * inventoryRows, which is computed once in the constructor.
 */
package com.obrilio.inventory;

import com.obrilio.network.MessageToggleWhitelist;
import com.obrilio.network.NetworkHandler;
import com.obrilio.tileentity.TileEntityFilter;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * Filter screen, drawn on the game's chest texture, with one button that toggles whitelist and blacklist.
 */
public class GuiFilter extends GuiContainer {

    private static final ResourceLocation CHEST_GUI_TEXTURE = new ResourceLocation("textures/gui/container/generic_54.png");

    private final InventoryPlayer playerInventory;
    private final TileEntityFilter filter;
    private final int inventoryRows;
    private GuiButton modeButton;

    public GuiFilter(InventoryPlayer playerInventory, TileEntityFilter filter) {
        super(new ContainerFilter(playerInventory, filter));
        this.playerInventory = playerInventory;
        this.filter = filter;
        this.inventoryRows = filter.func_70302_i_() / 9;
        // This is the chest layout: 114 pixels for the title and player inventory plus 18 per
        // filter row. A 9-slot filter gives 132 and a 27-slot filter gives 168.
        this.field_147000_g = 114 + inventoryRows * 18;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The button is 60 by 12 and sits 66 pixels in from the panel's right edge and 3 down from
        // its top, in the title row.
        modeButton = new GuiButton(0, field_147003_i + field_146999_f - 66, field_147009_r + 3, 60, 12, modeLabel());
        field_146292_n.add(modeButton);
    }

    private String modeLabel() {
        return I18n.func_135052_a(filter.isWhitelist() ? "gui.obrilio.whitelist" : "gui.obrilio.blacklist");
    }

    /**
     * The server flips its own filter on the message; this screen's filter is flipped at once so the label
     * follows.
     */
    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button == modeButton) {
            NetworkHandler.WRAPPER.sendToServer(new MessageToggleWhitelist(filter.func_174877_v()));
            filter.setWhitelist(!filter.isWhitelist());
            modeButton.field_146126_j = modeLabel();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(I18n.func_135052_a(filter.func_70005_c_()), 8, 6, 0x404040);
        field_146289_q.func_78276_b(I18n.func_135052_a(playerInventory.func_70005_c_()), 8, field_147000_g - 96 + 2, 0x404040);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(CHEST_GUI_TEXTURE);
        // The top of the chest texture is the title bar plus one 18-pixel strip per filter row.
        // For one row that is 17 + 18 = 35 pixels.
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, inventoryRows * 18 + 17);
        // The player-inventory part is read from y 126 of the texture, 96 high, and drawn directly
        // under the filter rows.
        func_73729_b(field_147003_i, field_147009_r + inventoryRows * 18 + 17, 0, 126, field_146999_f, 96);
    }
}
