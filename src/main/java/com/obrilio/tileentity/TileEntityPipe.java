/*
 * Keeps one pipe block's per-face push/pull modes, dye colour and the items travelling through it,
 * and moves those items each tick. On the server, func_73660_a advances every TravelingItem along
 * the block path it carries, handing it to the next pipe, stepping over filter blocks, inserting
 * it into its destination inventory or dropping it; every PULL_INTERVAL ticks it also pulls from
 * inventories on pull faces and asks PipeNetworkUtil.findRoute for a path. On the client only
 * progress is advanced, for display. State changes are pushed out through syncToClient, and the
 * full state travels as the same NBT in saves and update packets.
 */
package com.obrilio.tileentity;

import com.obrilio.util.InventoryAccess;
import com.obrilio.util.PipeNetworkUtil;
import com.obrilio.util.TravelingItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.IItemHandler;

/**
 * Push and pull modes are two byte masks with one bit per face, taken from bit(face); setState and
 * cycleState keep a face's bit in at most one of them.
 */
public class TileEntityPipe extends TileEntity implements ITickable {

    /**
     * Mode of one face; the label is a display string only and plays no part in the masks.
     */
    public enum PipeState {
        NONE("None"), PUSH("Push"), PULL("Pull");

        private final String label;

        PipeState(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /** Ticks to travel one block. */
    public int getTicksPerBlock() {
        // Both tick paths divide 1 by this value after clamping it to at least 1, so zero or a
        // negative value cannot cause a division by zero.
        return TravelingItem.TICKS_PER_BLOCK;
    }

    /** Number of items a pull pipe grabs per {@link #PULL_INTERVAL} tick. */
    public int getPullAmount() {
        // pullFromFace clamps this to at least 1, so returning 0 still moves one item per pull.
        return 1;
    }

    /**
     * Counted only on server ticks while some pull face is set; the 20th such tick pulls and
     * resets the count.
     */
    private static final int PULL_INTERVAL = 20; // 1 second

    /**
     * Null means undyed; it is saved as -1 and read back as null.
     */
    @Nullable
    private EnumDyeColor color = null;

    // Pull-mode tracking
    private byte pushFaces = 0;
    private byte pullFaces = 0;
    /**
     * Not written to NBT, so after a reload the pull countdown starts again from zero.
     */
    private int tickCounter = 0;

    // Items currently traveling through this segment
    private final List<TravelingItem> travelingItems = new ArrayList<>();

    @Nullable
    public EnumDyeColor getColor() { return color; }

    public void setColor(@Nullable EnumDyeColor color) {
        this.color = color;
        func_70296_d();
        syncToClient();
    }

    public byte getPushFaces() { return pushFaces; }
    /**
     * Replaces the whole mask. If a face ends up set in both masks, getState reports PUSH while
     * isPull still returns true for that face.
     */
    public void setPushFaces(byte mask) {
        this.pushFaces = mask;
        func_70296_d();
        syncToClient();
    }

    public byte getPullFaces() { return pullFaces; }
    public void setPullFaces(byte mask) {
        this.pullFaces = mask;
        func_70296_d();
        syncToClient();
    }

    /**
     * Copying onto itself returns early, because clearing this list first would also empty the
     * source list. The TravelingItem objects are shared with the other pipe, not duplicated.
     */
    public void copyStateFrom(TileEntityPipe other) {
        if (other == this) return;
        this.color = other.color;
        this.pushFaces = other.pushFaces;
        this.pullFaces = other.pullFaces;
        this.tickCounter = other.tickCounter;
        this.travelingItems.clear();
        this.travelingItems.addAll(other.travelingItems);
        func_70296_d();
        syncToClient();
    }

    public boolean isPush(EnumFacing face) { return (pushFaces & bit(face)) != 0; }
    public boolean isPull(EnumFacing face) { return (pullFaces & bit(face)) != 0; }

    public PipeState getState(EnumFacing face) {
        if (isPush(face)) return PipeState.PUSH;
        if (isPull(face)) return PipeState.PULL;
        return PipeState.NONE;
    }

    /**
     * Example: a face whose bit is 4, set to PULL, gives pullFaces |= 4 and pushFaces &= ~4, so
     * that face can never be both push and pull.
     */
    public void setState(EnumFacing face, PipeState newState) {
        byte b = bit(face);
        switch (newState) {
            case PUSH:
                pushFaces |= b;
                pullFaces &= ~b;
                break;
            case PULL:
                pullFaces |= b;
                pushFaces &= ~b;
                break;
            case NONE:
            default:
                pushFaces &= ~b;
                pullFaces &= ~b;
                break;
        }
        func_70296_d();
        syncToClient();
    }

    /** Cycle this face: NONE -> PUSH -> PULL -> NONE. Returns the new state. */
    public PipeState cycleState(EnumFacing face) {
        PipeState current = getState(face);
        PipeState next;
        switch (current) {
            case NONE: next = PipeState.PUSH; break;
            case PUSH: next = PipeState.PULL; break;
            case PULL: default: next = PipeState.NONE; break;
        }
        setState(face, next);
        return next;
    }

    private static byte bit(EnumFacing face) {
        // A face index of 3 gives the mask 1 << 3 = 8; the six face indices must stay below 8 to
        // fit in the byte.
        return (byte) (1 << face.func_176745_a());
    }

    private void syncToClient() {
        // Does nothing while the tile has no world or on the client side, so client-side setters
        // never trigger a block update.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // FLAG 3 = update listeners + send update packet to client
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    public List<TravelingItem> getTravelingItems() {
        // Returns the live list, so callers that change it change this pipe's contents.
        return travelingItems;
    }

    /** Called when a neighbor upstream wants to feed an item into this pipe. */
    public void acceptTravelingItem(TravelingItem item) {
        // The caller has already removed the item from its own list and reset its progress to 0,
        // so it starts this block from the beginning.
        travelingItems.add(item);
        func_70296_d();
        syncToClient();
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;

        if (field_145850_b.field_72995_K) {
            // Client interpolation: advance each visible item's progress.
            float step = 1.0F / Math.max(1, getTicksPerBlock());
            // With 4 ticks per block the step is 0.25, so an item reaches 1.0 after four client
            // ticks and stays there until the next sync replaces the list.
            for (TravelingItem item : travelingItems) {
                if (item.progress < 1.0F) {
                    item.progress += step;
                    if (item.progress > 1.0F) item.progress = 1.0F;
                }
            }
            return;
        }

        // Server-side: progress and hand off traveling items.
        if (!travelingItems.isEmpty()) {
            tickTravelingItems();
        }

        // Pull-from-face periodically.
        if (pullFaces != 0) {
            // The counter only advances while at least one pull face is set, so turning pull off
            // and on again resumes the previous count.
            tickCounter++;
            if (tickCounter >= PULL_INTERVAL) {
                tickCounter = 0;
                for (EnumFacing face : EnumFacing.field_82609_l) {
                    if (isPull(face)) {
                        pullFromFace(face);
                    }
                }
            }
        }
    }

    /**
     * Moves each item one step; when an item reaches 1.0 it leaves this pipe's list for good and
     * goes to exactly one place: the next pipe, the destination inventory, or the ground.
     */
    private void tickTravelingItems() {
        boolean needSync = false;
        float step = 1.0F / Math.max(1, getTicksPerBlock());
        Iterator<TravelingItem> it = travelingItems.iterator();
        while (it.hasNext()) {
            TravelingItem item = it.next();
            item.progress += step;
            if (item.progress < 1.0F) {
                // Items still in transit only call func_70296_d and send no packet; clients
                // interpolate between syncs themselves.
                func_70296_d();
                continue;
            }
            // Reached the next block.
            item.progress = 0.0F;
            it.remove();
            needSync = true;

            // When this pipe is the last block of the path, the stack goes straight into destPos
            // and anything the inventory refuses is dropped here.
            if (item.isLastSegment()) {
                ItemStack leftover = PipeNetworkUtil.insertInto(field_145850_b, item.destPos, item.stack);
                if (!leftover.func_190926_b()) {
                    dropItem(leftover);
                }
                continue;
            }

            // Advancing pathIndex makes currentPos() the next block of the path, which is looked
            // up below.
            item.pathIndex++;
            boolean handedOff = false;
            while (item.pathIndex < item.path.size()) {
                TileEntity nextTE = field_145850_b.func_175625_s(item.currentPos());
                if (nextTE instanceof TileEntityPipe) {
                    TileEntityPipe pipe = (TileEntityPipe) nextTE;
                    pipe.acceptTravelingItem(item);
                    handedOff = true;
                    break;
                }
                // A filter has no item list of its own, so the item crosses it within this tick;
                // isLastSegment is checked again after every filter step.
                if (nextTE instanceof TileEntityFilter) {
                    // Transparent — go one more block.
                    if (item.isLastSegment()) {
                        ItemStack leftover = PipeNetworkUtil.insertInto(field_145850_b, item.destPos, item.stack);
                        if (!leftover.func_190926_b()) dropItem(leftover);
                        handedOff = true;
                        break;
                    }
                    item.pathIndex++;
                    continue;
                }
                // Something we can't route through — drop the item here.
                dropItem(item.stack);
                handedOff = true;
                break;
            }
            // Reached only when pathIndex passes the end of the path while stepping over filters,
            // so the stack is dropped rather than lost.
            if (!handedOff) {
                // pathIndex ran past the end without hitting anything sane.
                dropItem(item.stack);
            }
        }
        // One sync per tick covers every item that moved on, however many there were.
        if (needSync) {
            func_70296_d();
            syncToClient();
        }
    }

    private void dropItem(ItemStack stack) {
        // Empty stacks and client-side calls spawn nothing; otherwise the entity appears at the
        // centre of this pipe block.
        if (stack.func_190926_b() || field_145850_b == null || field_145850_b.field_72995_K) return;
        EntityItem entity = new EntityItem(field_145850_b,
                field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5, stack);
        entity.func_174869_p();
        field_145850_b.func_72838_d(entity);
    }

    /** Called by BlockPipe when this pipe is removed: drop traveling items. */
    public void dropTravelingItems() {
        // On the client the list is only cleared; on the server each non-empty stack is dropped as
        // a func_77946_l copy before the list is emptied.
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            travelingItems.clear();
            return;
        }
        for (TravelingItem item : travelingItems) {
            if (item.stack != null && !item.stack.func_190926_b()) {
                dropItem(item.stack.func_77946_l());
            }
        }
        travelingItems.clear();
        func_70296_d();
    }

    private void pullFromFace(EnumFacing face) {
        BlockPos sourcePos = field_174879_c.func_177972_a(face);
        TileEntity sourceTE = field_145850_b.func_175625_s(sourcePos);
        if (sourceTE == null) return;
        // Neighbouring pipes and filters are never pull sources, so items only enter the network
        // from inventories.
        if (sourceTE instanceof TileEntityPipe) return;
        if (sourceTE instanceof TileEntityFilter) return;

        // func_176734_d gives the opposite face, that is, the side of the source that faces this
        // pipe.
        IItemHandler sourceHandler = InventoryAccess.getHandler(sourceTE, face.func_176734_d());
        if (sourceHandler == null) return;

        int amount = Math.max(1, getPullAmount());
        for (int slot = 0; slot < sourceHandler.getSlots(); slot++) {
            // The extraction is only simulated first, so no item leaves the source unless
            // findRoute returns a route for it.
            ItemStack simulated = sourceHandler.extractItem(slot, amount, true);
            if (simulated.func_190926_b()) continue;
            // sourcePos is passed so the inventory the item comes from is never picked as its
            // destination.
            PipeNetworkUtil.Route route = PipeNetworkUtil.findRoute(field_145850_b, field_174879_c, sourcePos, simulated);
            if (route == null) continue;
            // Only an empty result is checked here; the real extraction is trusted to match the
            // simulated one.
            ItemStack extracted = sourceHandler.extractItem(slot, amount, false);
            if (extracted.func_190926_b()) continue;
            TravelingItem traveling = new TravelingItem(extracted, route.path, route.destPos);
            traveling.entryFace = face;
            travelingItems.add(traveling);
            func_70296_d();
            syncToClient();
            // At most one slot's worth leaves per pull; later slots wait for the next
            // PULL_INTERVAL.
            return;
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        // A null colour is written as -1; func_145839_a maps any negative byte back to null.
        tag.func_74774_a("Color", (byte) (color == null ? -1 : color.func_176765_a()));
        tag.func_74774_a("PushFaces", pushFaces);
        tag.func_74774_a("PullFaces", pullFaces);
        NBTTagList list = new NBTTagList();
        for (TravelingItem item : travelingItems) {
            list.func_74742_a(item.writeToNBT());
        }
        tag.func_74782_a("Traveling", list);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        byte colorMeta = tag.func_74771_c("Color");
        this.color = colorMeta < 0 ? null : EnumDyeColor.func_176764_b(colorMeta);
        this.pushFaces = tag.func_74771_c("PushFaces");
        this.pullFaces = tag.func_74771_c("PullFaces");
        this.travelingItems.clear();
        // Type 10 selects compound tags, the form writeToNBT produces for each item.
        NBTTagList list = tag.func_150295_c("Traveling", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            TravelingItem item = TravelingItem.readFromNBT(list.func_150305_b(i));
            // Entries for which readFromNBT returns null are skipped instead of aborting the load.
            if (item != null) {
                this.travelingItems.add(item);
            }
        }
    }

    // ------------------------------------------------------------------
    // Sync (1.12.2 NBT-based syncing)
    // ------------------------------------------------------------------

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag is the full save data, traveling items included, so a client receives the
        // same state that is saved to disk.
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
        // After loading, the client calls func_175704_b on this single position so the new state
        // is picked up.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full update tag; onDataPacket reads it back with func_145839_a.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
        // Same reload-then-func_175704_b sequence as handleUpdateTag, for packets sent after the
        // initial chunk data.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }
}
