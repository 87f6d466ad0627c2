// Stand-in for the game's net.minecraft.client.gui.GuiButton (Minecraft 1.12.2), not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {

    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean enabled = true;
    public boolean visible = true;

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.field_146127_k = buttonId;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = widthIn;
        this.field_146121_g = heightIn;
        this.field_146126_j = buttonText;
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return enabled && visible && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }

    /**
     * Only records the label, at the top-left and in one colour; the game's draws the button
     * texture, centres the text and greys it when the button is disabled.
     */
    public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (visible) {
            mc.field_71466_p.func_78276_b(field_146126_j, field_146128_h, field_146129_i, 0xE0E0E0);
        }
    }
}
