// Stand-in for the game's net.minecraft.item.ItemStack (Minecraft 1.12.2), not the real class.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A stack holds just an item, a count and a damage: unlike the game's ItemStack it carries no tag
 * compound or capabilities, so copying, comparing and saving involve only those three.
 */
public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private final int itemDamage;

    public ItemStack(Block block) {
        this(Item.func_150898_a(block));
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.stackSize = count;
        this.itemDamage = Math.max(0, meta);
    }

    /** A stack read back from its saved form; an unknown item gives an empty stack. */
    public ItemStack(NBTTagCompound compound) {
        this(Item.func_111206_d(compound.func_74779_i("id")), compound.func_74771_c("Count"), compound.getShort("Damage"));
    }

    public boolean func_190926_b() {
        return item == null || item == Items.AIR || stackSize <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.AIR : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    public void func_190920_e(int size) {
        this.stackSize = size;
    }

    public void func_190917_f(int quantity) {
        func_190920_e(stackSize + quantity);
    }

    public void func_190918_g(int quantity) {
        func_190917_f(-quantity);
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit();
    }

    public ItemStack func_77946_l() {
        return func_190926_b() ? field_190927_a : new ItemStack(item, stackSize, itemDamage);
    }

    /** Takes up to that many items off this stack into a new one. */
    public ItemStack splitStack(int amount) {
        int taken = Math.min(amount, stackSize);
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        compound.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        compound.func_74774_a("Count", (byte) stackSize);
        compound.setShort("Damage", (short) itemDamage);
        return compound;
    }

    /**
     * This prints the registry name where the game's prints the unlocalized name.
     */
    @Override
    public String toString() {
        return func_190916_E() + "x" + func_77973_b().getRegistryName() + "@" + itemDamage;
    }
}
