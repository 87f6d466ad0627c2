package com.obrilio.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/**
 * An item stack traveling between pipe tiles: stack + multi-block path + progress.
 */
public class TravelingItem {
    /**
     * Used with progress (0..1) for each block step, so one step takes this many ticks.
     */
    public static final int TICKS_PER_BLOCK = 10;

    public ItemStack stack;
    /** Ordered blocks to traverse this hop, starting at the entry block. */
    public List<BlockPos> path;
    /** Index within path of the block we are currently at. */
    public int pathIndex;
    /** Progress toward path[pathIndex+1]. 0..1. */
    public float progress;
    /** Ultimate destination (returned as the next position on the last segment). */
    public BlockPos destPos;
    /**
     * Face on path[pathIndex] through which we entered this block, or null if just spawned there.
     */
    public EnumFacing entryFace;

    public TravelingItem(ItemStack stack, List<BlockPos> path, BlockPos destPos) {
        this.stack = stack;
        this.path = path;
        this.pathIndex = 0;
        this.progress = 0f;
        this.destPos = destPos;
        this.entryFace = null;
    }

    // No-arg for deserialization
    private TravelingItem() { }

    public BlockPos currentPos() { return path.get(pathIndex); }

    /**
     * True on the final path entry; also true for any pathIndex past the end.
     */
    public boolean isLastSegment() { return pathIndex >= path.size() - 1; }

    public BlockPos nextPos() {
        // On the last entry the next hop is destPos, which need not be in path.
        if (isLastSegment()) return destPos;
        return path.get(pathIndex + 1);
    }

    public BlockPos prevPos() {
        if (pathIndex <= 0) return null;
        return path.get(pathIndex - 1);
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("Stack", stack.func_77955_b(new NBTTagCompound()));
        tag.func_74768_a("PathIndex", pathIndex);
        tag.func_74776_a("Progress", progress);
        tag.func_74772_a("Dest", destPos.func_177986_g());
        // Only written when set; readFromNBT leaves entryFace null when the key is absent.
        if (entryFace != null) tag.func_74774_a("EntryFace", (byte) entryFace.func_176745_a());
        NBTTagList pathList = new NBTTagList();
        for (BlockPos p : path) {
            NBTTagCompound pt = new NBTTagCompound();
            // Each position is packed into one long, the same encoding used for Dest.
            pt.func_74772_a("P", p.func_177986_g());
            pathList.func_74742_a(pt);
        }
        tag.func_74782_a("Path", pathList);
        return tag;
    }

    public static TravelingItem readFromNBT(NBTTagCompound tag) {
        TravelingItem item = new TravelingItem();
        item.stack = new ItemStack(tag.func_74775_l("Stack"));
        item.pathIndex = tag.func_74762_e("PathIndex");
        item.progress = tag.func_74760_g("Progress");
        item.destPos = BlockPos.func_177969_a(tag.func_74763_f("Dest"));
        if (tag.func_74764_b("EntryFace")) item.entryFace = EnumFacing.func_82600_a(tag.func_74771_c("EntryFace"));
        item.path = new ArrayList<>();
        // Type 10 selects compound tags, matching the per-position compounds written above.
        NBTTagList pathList = tag.func_150295_c("Path", 10);
        for (int i = 0; i < pathList.func_74745_c(); i++) {
            item.path.add(BlockPos.func_177969_a(pathList.func_150305_b(i).func_74763_f("P")));
        }
        // An empty stack or empty path yields null, so callers must drop the item rather than
        // store it; pathIndex is not checked against the path length.
        if (item.stack.func_190926_b() || item.path.isEmpty()) return null;
        return item;
    }
}
