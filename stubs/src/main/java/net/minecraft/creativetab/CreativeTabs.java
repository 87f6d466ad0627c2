// Stand-in for the game's net.minecraft.creativetab.CreativeTabs (Minecraft 1.12.2), not the real class.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class CreativeTabs {

    public static final List<CreativeTabs> CREATIVE_TAB_ARRAY = new ArrayList<>();

    private final String tabLabel;

    public CreativeTabs(String label) {
        this.tabLabel = label;
        CREATIVE_TAB_ARRAY.add(this);
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public abstract ItemStack func_78016_d();

    /**
     * One plain stack per item of this tab; the game's lets each item add its sub-items.
     */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            if (item.getCreativeTab() == this) {
                items.add(new ItemStack(item));
            }
        }
    }
}
