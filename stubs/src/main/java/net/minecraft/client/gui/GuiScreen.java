// Stand-in for the game's net.minecraft.client.gui.GuiScreen (Minecraft 1.12.2), not the real class. mouseClicked
// is public here, so that a click can be made where the game's input handling would make it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) {
            button.drawButton(field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Calls the button's action only; the game's also plays the press sound and posts Forge
     * events.
     */
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (mouseButton == 0 && button.mousePressed(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
            }
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /**
     * Empty here; the game's fills the screen's background.
     */
    public void func_146276_q_() {
    }

    public List<GuiButton> getButtonList() {
        return field_146292_n;
    }
}
