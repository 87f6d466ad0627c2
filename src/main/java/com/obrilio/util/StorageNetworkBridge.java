/*
 * Bridges a pipe-side IItemHandler to a Storage Network master tile that is reached only through
 * reflection, so the mod does not need that library to run. getNetworkHandler first filters tiles
 * by class-name prefix, then runs a single reflective lookup whose outcome is cached in static
 * fields. It then finds the master and wraps it in NetworkItemHandler. The wrapper turns slot
 * reads, inserts and extracts into master calls, and any reflective failure becomes an empty or
 * unchanged result.
 */
package com.obrilio.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Optional integration with "Storage Network", detected purely by reflection so ObriLio
 * does not require it.
 *
 * A connectable Storage Network tile exposes its network as an IItemHandler: extraction
 * requests items from the network and insertion deposits into the network storage.
 *
 * Reflected members:
 *   TileConnectable.getMaster() -> DimPos, DimPos.{getTileEntity(Class),getBlockPos(),getWorld()},
 *   TileMaster.{insertStack(ItemStack,boolean)->int(remaining), request(IItemStackMatcher,int,boolean)->ItemStack, getStacks()},
 *   data.ItemStackMatcher(ItemStack).
 */
public final class StorageNetworkBridge {

    /**
     * Only this prefix is used to load classes in resolve; the second prefix below is consulted
     * only by the tile check.
     */
    private static final String PKG = "mrriegel.storagenetwork";
    private static final String PKG_ALT = "com.lothrazar.storagenetwork";

    /**
     * Set once by the first resolve call; available then records whether every class and member
     * lookup succeeded.
     */
    private static boolean resolved;
    private static boolean available;

    private static Class<?> tileMasterClass;
    private static Class<?> tileConnectableClass;
    private static Class<?> itemStackMatcherClass;

    private static Method getMasterMethod;            // TileConnectable.getMaster() -> DimPos
    private static Method dimPosGetTileEntity;        // DimPos.getTileEntity(Class) -> <T>
    private static Method dimPosGetBlockPos;          // DimPos.getBlockPos() -> BlockPos
    private static Method dimPosGetWorld;             // DimPos.getWorld() -> World
    private static Method masterInsertStack;          // TileMaster.insertStack(ItemStack,boolean) -> int
    private static Method masterRequest;              // TileMaster.request(IItemStackMatcher,int,boolean) -> ItemStack
    private static Method masterGetStacks;            // TileMaster.getStacks() -> List<ItemStack>
    private static Constructor<?> matcherCtor;        // ItemStackMatcher(ItemStack)

    private StorageNetworkBridge() { }

    /** Is this tile part of a Storage Network connectable element? */
    public static boolean isStorageNetworkTile(TileEntity te) {
        // Matching is by fully qualified class name, so it works even when the network classes
        // cannot be loaded.
        if (te == null) return false;
        String name = te.getClass().getName();
        return name.startsWith(PKG) || name.startsWith(PKG_ALT);
    }

    /** Acquire a network-backed {@link IItemHandler} for the Storage Network at this tile, or
     *  null if unavailable. Resolves the network's TileMaster and wraps it. */
    @Nullable
    public static IItemHandler getNetworkHandler(TileEntity te) {
        if (!isStorageNetworkTile(te)) return null;
        // resolve must run before findMaster, which dereferences the cached class fields and would
        // otherwise fail on null.
        resolve();
        if (!available) return null;
        Object master = findMaster(te);
        if (master == null) return null;
        return new NetworkItemHandler(master);
    }

    // ---- Reflection resolution -----------------------------------------------------------

    private static void resolve() {
        if (resolved) return;
        // Set before the lookups, so a failed attempt is never retried and later calls return
        // quickly with available false.
        resolved = true;
        try {
            tileMasterClass = Class.forName(PKG + ".block.master.TileMaster");
            tileConnectableClass = Class.forName(PKG + ".block.TileConnectable");
            itemStackMatcherClass = Class.forName(PKG + ".data.ItemStackMatcher");
            Class<?> dimPosClass = Class.forName(PKG + ".api.data.DimPos");

            getMasterMethod = tileConnectableClass.getMethod("getMaster");
            dimPosGetTileEntity = dimPosClass.getMethod("getTileEntity", Class.class);
            dimPosGetBlockPos = dimPosClass.getMethod("getBlockPos");
            dimPosGetWorld = dimPosClass.getMethod("getWorld");
            masterInsertStack = tileMasterClass.getMethod("insertStack", ItemStack.class, boolean.class);
            masterRequest = tileMasterClass.getMethod("request",
                    Class.forName(PKG + ".api.data.IItemStackMatcher"), int.class, boolean.class);
            masterGetStacks = tileMasterClass.getMethod("getStacks");
            matcherCtor = itemStackMatcherClass.getConstructor(ItemStack.class);

            // Reached only if every lookup above succeeded, so available true means no cached
            // member is null.
            available = true;
        } catch (Throwable t) {
            // Catching Throwable also covers linkage errors raised when the library is absent or
            // its signatures differ.
            available = false;
        }
    }

    /** TileEntity may itself be the master, or a connectable whose getMaster() resolves it. */
    @Nullable
    private static Object findMaster(TileEntity te) {
        try {
            // A master tile wraps itself directly; other tiles must be connectables that point at
            // a master.
            if (tileMasterClass.isInstance(te)) return te;
            if (!tileConnectableClass.isInstance(te)) return null;
            Object dimPos = getMasterMethod.invoke(te);
            if (dimPos == null) return null;
            // The master class is passed as the requested type, so a non-null result is treated as
            // the master tile.
            Object master = dimPosGetTileEntity.invoke(dimPos, tileMasterClass);
            if (master != null) return master;
            // fall back to looking up the tile at the master's world and position
            Object world = dimPosGetWorld.invoke(dimPos);
            Object pos = dimPosGetBlockPos.invoke(dimPos);
            if (world instanceof World && pos instanceof BlockPos) {
                TileEntity at = ((World) world).func_175625_s((BlockPos) pos);
                if (tileMasterClass.isInstance(at)) return at;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    // ---- Network-backed multi-slot handler -----------------------------------------------

    /** Exposes the network storage as one slot per stored stack, plus one extra slot. */
    @SuppressWarnings("unchecked")
    private static final class NetworkItemHandler implements IItemHandler {
        /**
         * The master is held as a plain Object, and each operation calls into it through the
         * cached members, so every read reflects the current network contents.
         */
        private final Object master;

        NetworkItemHandler(Object master) { this.master = master; }

        private List<ItemStack> stacks() {
            try {
                List<ItemStack> list = (List<ItemStack>) masterGetStacks.invoke(master);
                return list != null ? list : Collections.emptyList();
            } catch (Throwable t) {
                return Collections.emptyList();
            }
        }

        /**
         * Always one more than the stored stack count, for example 3 stacks give 4 slots and an
         * empty network gives 1, leaving a final slot that reads empty.
         */
        @Override
        public int getSlots() { return Math.max(1, stacks().size() + 1); } // +1 extra empty slot

        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            // The list is fetched anew on every call, so slot indexes hold only until the network
            // contents change.
            List<ItemStack> list = stacks();
            if (slot < 0 || slot >= list.size()) return ItemStack.field_190927_a;
            ItemStack s = list.get(slot);
            return s == null ? ItemStack.field_190927_a : s.func_77946_l();
        }

        /**
         * The slot index is ignored: every insert goes to the network as a whole, and the master
         * decides where it is stored.
         */
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            if (stack.func_190926_b()) return ItemStack.field_190927_a;
            try {
                ItemStack toInsert = stack.func_77946_l();
                // The master reports the count it could not accept, and a null result fails the
                // cast and falls into the catch below.
                int remaining = (Integer) masterInsertStack.invoke(master, toInsert, simulate);
                if (remaining <= 0) return ItemStack.field_190927_a;
                // For example, inserting 20 with 5 remaining returns a 5-item stack built from the
                // original; 0 remaining returns ItemStack.field_190927_a.
                return ItemHandlerHelper.copyStackWithSize(stack, remaining);
            } catch (Throwable t) {
                // On failure the caller's stack is returned unchanged, meaning nothing was
                // inserted.
                return stack;
            }
        }

        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (amount <= 0) return ItemStack.field_190927_a;
            List<ItemStack> list = stacks();
            if (slot < 0 || slot >= list.size()) return ItemStack.field_190927_a;
            ItemStack template = list.get(slot);
            // The stack in the slot serves only as a template for the matcher, and the master
            // chooses which matching items to return.
            if (template == null || template.func_190926_b()) return ItemStack.field_190927_a;
            try {
                Object matcher = matcherCtor.newInstance(template.func_77946_l());
                ItemStack result = (ItemStack) masterRequest.invoke(master, matcher, amount, simulate);
                return result == null ? ItemStack.field_190927_a : result;
            } catch (Throwable t) {
                return ItemStack.field_190927_a;
            }
        }

        /**
         * A fixed limit per slot, regardless of slot index or item type.
         */
        @Override
        public int getSlotLimit(int slot) { return 64; }
    }
}
