/*
 * Works out where an item pulled into a pipe should go and delivers it there, and recolours pipes
 * when dye is applied. findRoute searches breadth-first from the pulling pipe through pipes and
 * filters, scores every inventory that would accept the stack, and returns the block path and
 * destination that TileEntityPipe stores in a TravelingItem; insertInto later puts the stack into
 * that destination. handleDyeClick remembers each player's last click in two static maps,
 * colouring one block on a single click and, through dyeConnectedNetwork, every connected pipe and
 * filter on a second click at the same position within 400 ms. faceBetween converts two adjacent
 * positions into a facing.
 */
package com.obrilio.util;

import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * BFS routing across connected pipe networks.
 *
 * <p>Cost model (lexicographic): {@code filterCount * FILTER_PRIORITY_BONUS +
 * (push ? PUSH_PRIORITY : 0)}, then closest by distance.
 * Filtered routes are strongly preferred over unfiltered ones.
 */
public final class PipeNetworkUtil {

    /**
     * With these weights one filter on the route (2) outweighs a push face (1), so a filtered
     * route into a plain face beats an unfiltered push route.
     */
    private static final int PUSH_PRIORITY = 1;
    private static final int FILTER_PRIORITY_BONUS = 2;

    private PipeNetworkUtil() {}

    /**
     * path runs from the start pipe to the pipe or filter just before the destination; destPos
     * itself is not part of path.
     */
    public static final class Route {
        public final List<BlockPos> path;
        public final BlockPos destPos;

        public Route(List<BlockPos> path, BlockPos destPos) {
            this.path = path;
            this.destPos = destPos;
        }
    }

    /**
     * Find the best route for {@code stack} starting at {@code startPos},
     * walking the pipe/filter network and ending at the best reachable
     * inventory that can take the stack. The {@code sourceChestPos} is the
     * inventory the stack came from; it is excluded as a destination.
     *
     * Returns {@code null} if no inventory accepts the stack.
     */
    public static Route findRoute(World world, BlockPos startPos, BlockPos sourceChestPos, ItemStack stack) {
        // All maps are keyed by position: dist is the BFS step count from startPos, from is the
        // block that queued a position, and pipeFilters is the number of accepting filters passed
        // before reaching it.
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        Map<BlockPos, Integer> dist = new HashMap<>();
        Map<BlockPos, BlockPos> from = new HashMap<>();
        Map<BlockPos, Integer> pipeFilters = new HashMap<>();

        visited.add(startPos);
        dist.put(startPos, 0);
        pipeFilters.put(startPos, 0);

        // The six neighbours of the start are seeded at distance 1, except the source inventory,
        // which is never queued at all.
        for (EnumFacing f : EnumFacing.field_82609_l) {
            BlockPos next = startPos.func_177972_a(f);
            if (next.equals(sourceChestPos)) continue;
            if (visited.add(next)) {
                queue.add(next);
                dist.put(next, 1);
                from.put(next, startPos);
                pipeFilters.put(next, 0);
            }
        }

        BlockPos bestDest = null;
        BlockPos bestDestFrom = null;
        int bestPriority = Integer.MIN_VALUE;
        int bestDist = Integer.MAX_VALUE;

        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            TileEntity te = world.func_175625_s(pos);
            // Positions without a tile entity end their branch: they are neither routed through
            // nor chosen.
            if (te == null) continue;

            int d = dist.getOrDefault(pos, Integer.MAX_VALUE);
            int filters = pipeFilters.getOrDefault(pos, 0);
            // A filter that rejects the stack blocks everything behind it; one that accepts adds 1
            // to the count passed on to its neighbours, but not to its own priority, since only
            // inventories are scored.
            if (te instanceof TileEntityFilter) {
                TileEntityFilter filter = (TileEntityFilter) te;
                if (!filter.isItemAllowed(stack)) {
                    continue; // blocked
                }
                filters++;
            }

            // Pipes and filters only expand the search and are never destinations; inventories
            // never expand it, so routes never pass through a chest.
            if (te instanceof TileEntityPipe || te instanceof TileEntityFilter) {
                for (EnumFacing f : EnumFacing.field_82609_l) {
                    BlockPos next = pos.func_177972_a(f);
                    // A block is marked visited when it is queued, so each position is queued at
                    // most once (again only after a pull face unmarks it) and BFS order gives the
                    // shortest distance.
                    if (visited.contains(next)) continue;
                    if (next.equals(sourceChestPos)) continue;
                    visited.add(next);
                    dist.put(next, d + 1);
                    from.put(next, pos);
                    pipeFilters.put(next, filters);
                    queue.add(next);
                }
                continue;
            }

            // Destination inventory: check it can accept the stack.
            IItemHandler handler = null;
            // The first face whose simulated insert takes at least one item wins. Example: a stack
            // of 64 that would leave 64 behind is refused, one that would leave 60 is accepted.
            for (EnumFacing f : EnumFacing.field_82609_l) {
                IItemHandler h = InventoryAccess.getHandler(te, f);
                if (h != null) {
                    ItemStack simulated = ItemHandlerHelper.insertItem(h, stack.func_77946_l(), true);
                    if (simulated.func_190916_E() < stack.func_190916_E()) {
                        handler = h;
                        break;
                    }
                }
            }
            // If no face accepts the stack, the side-less handler gets the same simulated test.
            if (handler == null) {
                handler = InventoryAccess.getHandler(te, null);
                if (handler != null) {
                    ItemStack simulated = ItemHandlerHelper.insertItem(handler, stack.func_77946_l(), true);
                    if (simulated.func_190916_E() >= stack.func_190916_E()) {
                        handler = null;
                    }
                }
            }
            if (handler == null) continue;

            // Predecessor pipe — which face does it push from?
            boolean pushConn = false;
            boolean pullConn = false;
            // pred is the pipe or filter that queued this inventory; faceBetween gives the face of
            // pred that touches it. If pred is a filter, neither flag is set and only the filter
            // count scores.
            BlockPos pred = from.get(pos);
            if (pred != null) {
                TileEntity predTE = world.func_175625_s(pred);
                if (predTE instanceof TileEntityPipe) {
                    EnumFacing toInv = faceBetween(pred, pos);
                    if (toInv != null) {
                        TileEntityPipe predPipe = (TileEntityPipe) predTE;
                        if (predPipe.isPush(toInv)) pushConn = true;
                        else if (predPipe.isPull(toInv)) pullConn = true;
                    }
                }
            }

            // An inventory reached through a pipe face in pull mode is no destination by that
            // route; it is unmarked so another pipe's face can still reach it.
            if (pullConn) { visited.remove(pos); continue; } // pull faces don't accept input

            // Examples: one filter and a push face give 2 + 1 = 3; a push face with no filter
            // gives 1; two filters into a plain face give 4.
            int priority = filters * FILTER_PRIORITY_BONUS
                    + (pushConn ? PUSH_PRIORITY : 0);

            // Equal priority goes to the shorter distance; at equal distance the inventory
            // dequeued first is kept, because the comparison is strict.
            if (priority > bestPriority
                    || (priority == bestPriority && d < bestDist)) {
                bestPriority = priority;
                bestDist = d;
                bestDest = pos;
                bestDestFrom = pred;
            }
        }

        if (bestDest == null || bestDestFrom == null) return null;

        List<BlockPos> path = new ArrayList<>();
        BlockPos curr = bestDestFrom;
        while (curr != null) {
            path.add(curr);
            if (curr.equals(startPos)) break;
            curr = from.get(curr);
        }
        Collections.reverse(path);
        // Makes sure path always starts with startPos, which is where the TravelingItem begins.
        if (path.isEmpty() || !path.get(0).equals(startPos)) {
            path.add(0, startPos);
        }
        return new Route(path, bestDest);
    }

    /**
     * Insert {@code stack} into the inventory at {@code destPos}. Returns the
     * leftover that could not be inserted (empty if fully inserted, or the
     * whole stack if a chest disappeared mid-flight).
     */
    public static ItemStack insertInto(World world, BlockPos destPos, ItemStack stack) {
        TileEntity te = world.func_175625_s(destPos);
        if (te == null) return stack;

        ItemStack remaining = stack;
        // Inserts for real through each face in turn, so a sided inventory may take parts of one
        // stack through different faces; the loop stops once nothing is left.
        for (EnumFacing f : EnumFacing.field_82609_l) {
            if (remaining.func_190926_b()) break;
            IItemHandler h = InventoryAccess.getHandler(te, f);
            if (h == null) continue;
            remaining = ItemHandlerHelper.insertItem(h, remaining, false);
        }
        // Whatever the faces refused is offered once more to the side-less handler.
        if (!remaining.func_190926_b()) {
            IItemHandler h = InventoryAccess.getHandler(te, null);
            if (h != null) {
                remaining = ItemHandlerHelper.insertItem(h, remaining, false);
            }
        }
        return remaining;
    }

    // ------------------------------------------------------------------
    // Dye coloring helpers (double-click flood-fill)
    // ------------------------------------------------------------------

    private static final long DYE_DOUBLE_CLICK_MS = 400;
    /**
     * Both maps are static, so the last click is shared across all worlds and kept per player UUID
     * until that player's next click.
     */
    private static final java.util.Map<UUID, Long> lastDyeClickTime = new java.util.HashMap<>();
    private static final java.util.Map<UUID, BlockPos> lastDyeClickPos = new java.util.HashMap<>();

    public static final class DyeClickResult {
        public final boolean isDoubleClick;
        public final int count;

        private DyeClickResult(boolean isDoubleClick, int count) {
            this.isDoubleClick = isDoubleClick;
            this.count = count;
        }
    }

    public static DyeClickResult handleDyeClick(World world, BlockPos pos, EntityPlayer player, EnumDyeColor color) {
        java.util.UUID playerId = player.func_110124_au();
        long now = System.currentTimeMillis();
        Long lastTime = lastDyeClickTime.get(playerId);
        BlockPos lastPos = lastDyeClickPos.get(playerId);

        // Both clicks must hit the same position and be at most 400 ms apart: a second click 350
        // ms later counts as a double click, one 450 ms later is a new single click and restarts
        // the timer.
        boolean isDoubleClick = lastTime != null
                && lastPos != null
                && lastPos.equals(pos)
                && (now - lastTime) <= DYE_DOUBLE_CLICK_MS;

        if (isDoubleClick) {
            // Clearing the entries makes a third quick click count as a new first click.
            lastDyeClickTime.remove(playerId);
            lastDyeClickPos.remove(playerId);
            int count = dyeConnectedNetwork(world, pos, color);
            return new DyeClickResult(true, count);
        }

        // A single click colours only the clicked block and records it as the start of a possible
        // double click.
        setColorAt(world, pos, color);
        lastDyeClickTime.put(playerId, now);
        lastDyeClickPos.put(playerId, pos.func_185334_h());
        return new DyeClickResult(false, 1);
    }

    private static void setColorAt(World world, BlockPos pos, EnumDyeColor color) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityPipe) {
            ((TileEntityPipe) te).setColor(color);
        } else if (te instanceof TileEntityFilter) {
            ((TileEntityFilter) te).setColor(color);
        }
    }

    /**
     * Flood-fills through adjacent pipes and filters, ignoring face modes and existing colours,
     * and returns how many blocks were recoloured; the start counts only if it is itself a pipe or
     * filter.
     */
    public static int dyeConnectedNetwork(World world, BlockPos start, EnumDyeColor color) {
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(start);
        visited.add(start);
        int count = 0;

        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            TileEntity te = world.func_175625_s(pos);

            if (te instanceof TileEntityPipe) {
                ((TileEntityPipe) te).setColor(color);
                count++;
            } else if (te instanceof TileEntityFilter) {
                ((TileEntityFilter) te).setColor(color);
                count++;
            } else {
                continue;
            }

            for (EnumFacing f : EnumFacing.field_82609_l) {
                BlockPos next = pos.func_177972_a(f);
                if (visited.contains(next)) continue;
                TileEntity nextTE = world.func_175625_s(next);
                // Only pipes and filters are queued, so the fill stops at inventories and other
                // blocks.
                if (nextTE instanceof TileEntityPipe || nextTE instanceof TileEntityFilter) {
                    visited.add(next);
                    queue.add(next);
                }
            }
        }

        return count;
    }

    /**
     * Which face of {@code from} touches {@code to}.
     * Returns null if they aren't axis-adjacent.
     */
    public static EnumFacing faceBetween(BlockPos from, BlockPos to) {
        // Example: from (0,0,0) to (0,0,-1) gives dz = -1 and returns NORTH.
        int dx = to.func_177958_n() - from.func_177958_n();
        int dy = to.func_177956_o() - from.func_177956_o();
        int dz = to.func_177952_p() - from.func_177952_p();
        // The absolute offsets must sum to exactly 1: the same position gives 0 and a diagonal
        // such as (1,1,0) gives 2, both returning null.
        if (Math.abs(dx) + Math.abs(dy) + Math.abs(dz) != 1) return null;
        if (dx == 1) return EnumFacing.EAST;
        if (dx == -1) return EnumFacing.WEST;
        if (dy == 1) return EnumFacing.UP;
        if (dy == -1) return EnumFacing.DOWN;
        if (dz == 1) return EnumFacing.SOUTH;
        if (dz == -1) return EnumFacing.NORTH;
        return null;
    }
}
