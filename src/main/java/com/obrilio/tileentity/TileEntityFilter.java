/*
 * Holds a filter's item list, whitelist flag and optional dye colour, and exposes them as an
 * inventory holding one item per slot. isItemAllowed compares a stack's item and metadata with the
 * listed stacks and inverts the outcome in blacklist mode. The state is saved to NBT, and the same
 * tag goes to clients on load and in update packets. setColor and copyStateFrom also push a block
 * update from the server so clients re-tint.
 */
package com.obrilio.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class TileEntityFilter extends TileEntity implements IInventory {

    /**
     * Fixed at construction and never below 1, so a requested size of 0 gives one slot.
     */
    private final int filterSize;
    /**
     * New filters start as whitelists, and an empty whitelist lets nothing through.
     */
    private boolean whitelist = true;
    private NonNullList<ItemStack> filterItems;

    public TileEntityFilter() {
        this(9);
    }

    protected TileEntityFilter(int filterSize) {
        this.filterSize = Math.max(1, filterSize);
        this.filterItems = NonNullList.func_191197_a(this.filterSize, ItemStack.field_190927_a);
    }

    public int getFilterSize() {
        return filterSize;
    }
    /**
     * Null means undyed; it is saved as byte -1.
     */
    @Nullable
    private EnumDyeColor color = null;

    public boolean isWhitelist() {
        return whitelist;
    }

    /**
     * Only marks the tile dirty; unlike setColor, it sends no block update itself.
     */
    public void setWhitelist(boolean whitelist) {
        this.whitelist = whitelist;
        func_70296_d();
    }

    @Nullable
    public EnumDyeColor getColor() {
        return color;
    }

    /**
     * On the server, re-sending the unchanged block state with flag 3 makes clients receive this
     * tile's update packet and re-tint.
     */
    public void setColor(@Nullable EnumDyeColor color) {
        this.color = color;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /**
     * Slots are copied up to the smaller size. From 27 slots into 9, only the first 9 survive.
     * From 9 into 27, slots 9 to 26 stay empty. Stacks are copied rather than shared.
     */
    public void copyStateFrom(TileEntityFilter other) {
        if (other == this) return;
        this.color = other.color;
        this.whitelist = other.whitelist;
        int n = Math.min(filterSize, other.filterSize);
        this.filterItems = NonNullList.func_191197_a(filterSize, ItemStack.field_190927_a);
        for (int i = 0; i < n; i++) {
            ItemStack s = other.filterItems.get(i);
            this.filterItems.set(i, s.func_190926_b() ? ItemStack.field_190927_a : s.func_77946_l());
        }
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /**
     * Only item and metadata are compared, not NBT or count. With every slot empty, a whitelist
     * allows nothing and a blacklist allows everything.
     */
    public boolean isItemAllowed(ItemStack stack) {
        boolean matchesFilter = false;
        for (ItemStack filter : filterItems) {
            if (!filter.func_190926_b()
                    && filter.func_77973_b() == stack.func_77973_b()
                    && filter.func_77960_j() == stack.func_77960_j()) {
                matchesFilter = true;
                break;
            }
        }

        return whitelist == matchesFilter;
    }

    public void dropContents(World world, BlockPos pos) {
    }

    // ─── NBT ──────────────────────────────────────────────────────────────────

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("Whitelist", whitelist);
        // -1 stands for no colour, since dye metadata values are non-negative.
        compound.func_74774_a("Color", (byte) (color == null ? -1 : color.func_176765_a()));
        ItemStackHelper.func_191282_a(compound, filterItems);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Missing keys read as false and 0, so such a tag loads as a blacklist dyed with metadata
        // 0 rather than as undyed.
        whitelist = compound.func_74767_n("Whitelist");
        byte colorMeta = compound.func_74771_c("Color");
        color = colorMeta < 0 ? null : EnumDyeColor.func_176764_b(colorMeta);
        // The list is rebuilt at this tile's size before loading, so slots absent from the tag
        // become empty instead of keeping stale items.
        filterItems = NonNullList.func_191197_a(filterSize, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(compound, filterItems);
    }

    // ─── Network sync ─────────────────────────────────────────────────────────

    @Override
    public NBTTagCompound func_189517_E_() {
        // Sends the full saved state, which the update packet below reuses.
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
        // On the client, re-renders the block after loading so the tint handler reads the new
        // colour.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager netManager, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public int func_70302_i_() {
        return filterSize;
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : filterItems) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return filterItems.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // Marks the tile dirty only when something was actually removed.
        ItemStack result = ItemStackHelper.func_188382_a(filterItems, index, count);
        if (!result.func_190926_b()) {
            func_70296_d();
        }
        return result;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(filterItems, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Trims the passed stack in place: a stack of 5 is stored as that same stack with count 1.
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) {
            stack.func_190920_e(func_70297_j_());
        }
        filterItems.set(index, stack);
        func_70296_d();
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Usable only while this exact tile is still at its position and the player is within
        // distance squared 64, that is 8 blocks, of the block centre.
        return field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {}
    @Override
    public void func_174886_c(EntityPlayer player) {}
    @Override
    public boolean func_94041_b(int index, ItemStack stack) { return true; }
    @Override
    public int func_174887_a_(int id) { return 0; }
    @Override
    public void func_174885_b(int id, int value) {}
    @Override
    public int func_174890_g() { return 0; }
    @Override
    public void func_174888_l() { filterItems.clear(); }

    @Override
    public String func_70005_c_() { return "container.obrilio.filter"; }

    @Override
    public boolean func_145818_k_() { return false; }

    @Override
    public ITextComponent func_145748_c_() {
        // Always the translated container key, since hasCustomName is always false.
        return new TextComponentTranslation(func_70005_c_());
    }
}
