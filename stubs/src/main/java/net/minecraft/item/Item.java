// Stand-in for the game's net.minecraft.item.Item (Minecraft 1.12.2), not the real class.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {

    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    protected int maxStackSize = 64;
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item != null ? item : Items.AIR;
    }

    /**
     * This looks the id up as a registry name only; the game's method falls back to a numeric item
     * id when the name is not found.
     */
    @Nullable
    public static Item func_111206_d(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return tabToDisplayOn;
    }

    public Item func_77625_d(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }

    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }
}
