/*
 * Defines a pipe block whose tile entity is a TileEntityPipe. Its six side flags are never saved:
 * func_176221_a works them out each time from neighbouring pipe or filter tile entities, and only
 * the WINDOW flag goes into metadata. The selection box and the collision boxes start from a fixed
 * core and add an arm toward each connected side and each side with an inventory neighbour. A
 * right-click with the dye item hands the colouring of the network to PipeNetworkUtil. A sneaking
 * right-click with an ItemWrench cycles the tile entity's state for one inventory side. Neighbour
 * changes reset face states whose inventory is gone, and all changes to the tile entity happen on
 * the server only.
 */
package com.obrilio.blocks;

import com.obrilio.ObriLioMod;
import com.obrilio.items.ItemWrench;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.util.InventoryAccess;
import com.obrilio.util.PipeNetworkUtil;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Central pipe block. Arms of the box only extend toward sides that have a
 * connection or an adjacent inventory.
 */
public class BlockPipe extends Block implements ITileEntityProvider {

    // Collision boxes
    protected static final AxisAlignedBB CORE_AABB =
        new AxisAlignedBB(0.3125D, 0.3125D, 0.3125D, 0.6875D, 0.6875D, 0.6875D);
    /**
     * Every arm box has the same 0.3125–0.6875 cross-section as the core and runs from a core face
     * to the block edge. This one covers z 0.0 to 0.3125, so together the core and this arm form
     * one unbroken tube toward the north.
     */
    protected static final AxisAlignedBB NORTH_AABB =
        new AxisAlignedBB(0.3125D, 0.3125D, 0.0D,   0.6875D, 0.6875D, 0.3125D);
    protected static final AxisAlignedBB SOUTH_AABB =
        new AxisAlignedBB(0.3125D, 0.3125D, 0.6875D, 0.6875D, 0.6875D, 1.0D);
    protected static final AxisAlignedBB WEST_AABB =
        new AxisAlignedBB(0.0D,    0.3125D, 0.3125D, 0.3125D, 0.6875D, 0.6875D);
    protected static final AxisAlignedBB EAST_AABB =
        new AxisAlignedBB(0.6875D, 0.3125D, 0.3125D, 1.0D,    0.6875D, 0.6875D);
    protected static final AxisAlignedBB DOWN_AABB =
        new AxisAlignedBB(0.3125D, 0.0D,    0.3125D, 0.6875D, 0.3125D, 0.6875D);
    protected static final AxisAlignedBB UP_AABB    =
        new AxisAlignedBB(0.3125D, 0.6875D, 0.3125D, 0.6875D, 1.0D,    0.6875D);

    /**
     * The six side flags start false and are never written to metadata, so they are only correct
     * after func_176221_a has filled them in from the neighbours.
     */
    public static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
    public static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
    public static final PropertyBool EAST  = PropertyBool.func_177716_a("east");
    public static final PropertyBool WEST  = PropertyBool.func_177716_a("west");
    public static final PropertyBool UP    = PropertyBool.func_177716_a("up");
    public static final PropertyBool DOWN  = PropertyBool.func_177716_a("down");
    /**
     * WINDOW is the only property kept in metadata, in bit 0, so it is the only one that survives
     * being saved.
     */
    public static final PropertyBool WINDOW= PropertyBool.func_177716_a("window");

    public BlockPipe() {
        this("pipe");
    }

    /**
     * Subclasses pass their own name, which is used both for func_149663_c and as the registry
     * path under the obrilio domain.
     */
    protected BlockPipe(String name) {
        super(Material.field_151573_f);
        func_149663_c(name);
        setRegistryName("obrilio", name);
        func_149647_a(ObriLioMod.TAB);
        func_149711_c(1.5F);
        func_149672_a(SoundType.field_185852_e); // metal sound

        func_180632_j(this.field_176227_L.func_177621_b()
            .func_177226_a(NORTH, false).func_177226_a(SOUTH, false)
            .func_177226_a(EAST,  false).func_177226_a(WEST,  false)
            .func_177226_a(UP,   false).func_177226_a(DOWN,  false)
            .func_177226_a(WINDOW, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // All seven properties must be listed here for the func_177226_a calls on them to be
        // valid, including the default-state setup in the constructor.
        return new BlockStateContainer(this, new IProperty[]{NORTH, SOUTH, EAST, WEST, UP, DOWN, WINDOW});
    }

    /**
     * Any player can harvest the block, whatever tool they hold.
     */
    @Override
    public boolean canHarvestBlock(IBlockAccess world,
                                   net.minecraft.util.math.BlockPos pos,
                                   net.minecraft.entity.player.EntityPlayer player) { return true; }

    // -----------------------------------------------------------------------
    // Metadata — store window flag in bit 0
    // -----------------------------------------------------------------------

    @Override
    public net.minecraft.block.state.IBlockState func_176203_a(int meta) {
        // Only bit 0 is read. Meta 3 gives WINDOW true and meta 2 gives false, and the side flags
        // come back at their default of false.
        return func_176223_P().func_177226_a(WINDOW, (meta & 1) == 1);
    }

    @Override
    public int func_176201_c(net.minecraft.block.state.IBlockState state) {
        // Writes only 1 or 0, so a round trip through metadata keeps WINDOW alone.
        return state.func_177229_b(WINDOW) ? 1 : 0;
    }

    // -----------------------------------------------------------------------
    // Neighbor connection logic
    // -----------------------------------------------------------------------

    private boolean canConnect(IBlockAccess world, BlockPos pos, EnumFacing dir) {
        // A side connects only when the neighbouring tile entity is a pipe or a filter. Plain
        // inventories do not set the flag; they are handled separately through
        // isInventoryNeighbor.
        TileEntity neighborTE = world.func_175625_s(pos.func_177972_a(dir));
        return neighborTE instanceof TileEntityPipe
            || neighborTE instanceof TileEntityFilter;
    }

    /**
     * The box, collision, wrench and neighbour-change code all go through this one method, so they
     * judge inventory sides the same way. It passes the call straight on to InventoryAccess.
     */
    public static boolean isInventoryNeighbor(IBlockAccess world, BlockPos pos, EnumFacing dir) {
        return InventoryAccess.isInventoryNeighbor(world, pos, dir);
    }

    // Compute connections from the neighbouring tile entities
    @Override
    public net.minecraft.block.state.IBlockState func_176221_a(net.minecraft.block.state.IBlockState state,
                                               IBlockAccess worldIn,
                                               BlockPos pos) {
        // Overwrites all six side flags and leaves WINDOW as it was, so a state rebuilt from
        // metadata gets its connections here.
        return state
            .func_177226_a(NORTH, canConnect(worldIn, pos, EnumFacing.NORTH))
            .func_177226_a(SOUTH, canConnect(worldIn, pos, EnumFacing.SOUTH))
            .func_177226_a(EAST,  canConnect(worldIn, pos, EnumFacing.EAST))
            .func_177226_a(WEST,  canConnect(worldIn, pos, EnumFacing.WEST))
            .func_177226_a(UP,    canConnect(worldIn, pos, EnumFacing.UP))
            .func_177226_a(DOWN,  canConnect(worldIn, pos, EnumFacing.DOWN));
    }

    // -----------------------------------------------------------------------
    // Tile entity
    // -----------------------------------------------------------------------

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) { return new TileEntityPipe(); }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, net.minecraft.block.state.IBlockState state) {
        // Items still travelling in the pipe are dropped before super runs, while the tile entity
        // can still be looked up at pos. Any other tile entity type is ignored.
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityPipe) ((TileEntityPipe) te).dropTravelingItems();
        super.func_180663_b(worldIn, pos, state);
    }

    // Play place sound
    @Override
    public void func_180633_a(World worldIn, BlockPos pos,
                               net.minecraft.block.state.IBlockState state,
                               EntityLivingBase placer,
                               ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);

        // Volume is set halfway between the sound type's volume and 1.0, and pitch is cut to 80
        // percent. A sound type with volume 1.0 and pitch 1.0 therefore plays at volume 1.0 and
        // pitch 0.8. A placer that is not a player is passed as null.
        SoundType soundType = getSoundType(state, worldIn, pos, placer);
        worldIn.func_184133_a(
            placer instanceof EntityPlayer ? (EntityPlayer) placer : null,
            pos,
            soundType.func_185841_e(),
            SoundCategory.BLOCKS,
            (soundType.func_185843_a() + 1.0F) / 2.0F,
            soundType.func_185847_b() * 0.8F
        );
    }

    // -----------------------------------------------------------------------
    // Right-click behavior
    // -----------------------------------------------------------------------

    @Override
    public boolean func_180639_a(World worldIn,
                                  BlockPos pos,
                                  net.minecraft.block.state.IBlockState state,
                                  EntityPlayer playerIn,
                                  EnumHand hand,
                                  EnumFacing facing,
                                  float hitX,
                                  float hitY,
                                  float hitZ) {
        ItemStack heldStack = playerIn.func_184586_b(hand);

        // ---- 1. Dye click: color connected pipes ----
        if (!heldStack.func_190926_b() && heldStack.func_77973_b() == Items.field_151100_aR) {
            // The work runs only when field_72995_K is false, but true is returned either way, so
            // the click counts as handled on both sides.
            if (!worldIn.field_72995_K) {
                TileEntity te = worldIn.func_175625_s(pos);
                if (te instanceof TileEntityPipe) {
                    // The held stack's func_77960_j value is turned into the colour passed to the
                    // network dye handler.
                    EnumDyeColor dyeColor = EnumDyeColor.func_176766_a(heldStack.func_77960_j());
                    PipeNetworkUtil.DyeClickResult result =
                        PipeNetworkUtil.handleDyeClick(worldIn, pos, playerIn, dyeColor);

                    SoundType soundType = getSoundType(state, worldIn, pos, playerIn);
                    // A double click plays at 0.9 of the sound type's pitch instead of 0.8 and
                    // also shows a count. A count of 1 reads "Dyed 1 block" and a count of 4 reads
                    // "Dyed 4 blocks".
                    if (result.isDoubleClick) {
                        worldIn.func_184133_a(null, pos, soundType.func_185841_e(),
                            SoundCategory.BLOCKS,
                            (soundType.func_185843_a() + 1.0F) / 2.0F,
                            soundType.func_185847_b() * 0.9F);
                        playerIn.func_146105_b(new TextComponentString(
                            "Dyed " + result.count + " block" + (result.count == 1 ? "" : "s")
                        ), true);
                    } else {
                        worldIn.func_184133_a(null, pos, soundType.func_185841_e(),
                            SoundCategory.BLOCKS,
                            (soundType.func_185843_a() + 1.0F) / 2.0F,
                            soundType.func_185847_b() * 0.8F);
                    }
                }
            }
            return true; // Handled here; the dye item's own use is skipped
        }

        // ---- 2. Sneaking with wrench: cycle side state ----
        if (playerIn.func_70093_af() && !heldStack.func_190926_b()
                && heldStack.func_77973_b() instanceof ItemWrench) {
            if (!worldIn.field_72995_K) {
                TileEntity te = worldIn.func_175625_s(pos);
                if (te instanceof TileEntityPipe) {
                    TileEntityPipe pipe = (TileEntityPipe) te;
                    // Stays null when neither the clicked face nor any other side has an
                    // inventory. In that case nothing is cycled and no sound plays, but the click
                    // is still consumed.
                    EnumFacing targetFace = null;

                    // Use the clicked face if it has an inventory, else the first side that does
                    if (!isInventoryNeighbor(worldIn, pos, facing)) {
                        // Sides are tried in the order of EnumFacing.field_82609_l and the first
                        // one with an inventory wins. So clicking a bare face of a pipe that has
                        // several inventory neighbours cycles the same side every time.
                        for (EnumFacing dir : EnumFacing.field_82609_l) {
                            if (isInventoryNeighbor(worldIn, pos, dir)) {
                                targetFace = dir;
                                break;
                            }
                        }
                    } else {
                        targetFace = facing;
                    }

                    if (targetFace != null) {
                        // The tile entity decides the next state, and the value it returns sets
                        // both the pitch and the label shown to the player.
                        TileEntityPipe.PipeState newState = pipe.cycleState(targetFace);
                        SoundType soundType = getSoundType(state, worldIn, pos, playerIn);
                        worldIn.func_184133_a(null, pos, soundType.func_185841_e(),
                            SoundCategory.BLOCKS,
                            (soundType.func_185843_a() + 1.0F) / 2.0F,
                            pitchForState(soundType, newState));
                        playerIn.func_146105_b(new TextComponentString(
                            "Pipe: " + newState.getLabel()
                        ), true);
                    }
                }
            }
            return true;
        }

        // Dye clicks are tested first, so they win even while sneaking. A wrench used without
        // sneaking, or any other item, ends up here.
        return false; // Not handled — fall through to default behaviour
    }

    /**
     * With a base pitch of 1.0, PUSH plays at 1.1, PULL at 1.3 and every other state, NONE
     * included, at 0.7, so each state sounds different.
     */
    private static float pitchForState(SoundType st, TileEntityPipe.PipeState state) {
        switch (state) {
            case PUSH: return st.func_185847_b() * 1.1F;
            case PULL: return st.func_185847_b() * 1.3F;
            default:   return st.func_185847_b() * 0.7F;
        }
    }

    // -----------------------------------------------------------------------
    // Rendering / physics
    // -----------------------------------------------------------------------

    @Override
    public boolean func_149662_c(net.minecraft.block.state.IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(net.minecraft.block.state.IBlockState state) { return false; }

    @Override
    public net.minecraft.util.BlockRenderLayer func_180664_k() {
        // The pipe draws in the translucent layer. Because func_176225_a below returns true for
        // every side, faces next to other blocks are still drawn rather than skipped.
        return net.minecraft.util.BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public boolean func_176225_a(net.minecraft.block.state.IBlockState blockState, IBlockAccess blockAccess,
                                  BlockPos pos, EnumFacing side) {
        return true;
    }

    @Override
    public AxisAlignedBB func_185496_a(net.minecraft.block.state.IBlockState state,
                                                      IBlockAccess source,
                                                      BlockPos pos) {
        // The state passed in may not have its connections filled in, so they are recomputed
        // first.
        state = func_176221_a(state, source, pos);
        // Starts from the core cube, 0.3125 to 0.6875 on each axis.
        double minX = 0.3125D;
        double minY = 0.3125D;
        double minZ = 0.3125D;
        double maxX = 0.6875D;
        double maxY = 0.6875D;
        double maxZ = 0.6875D;

        if (state.func_177229_b(NORTH)) {
            minZ = 0.0D;
        }
        if (state.func_177229_b(SOUTH)) {
            maxZ = 1.0D;
        }
        if (state.func_177229_b(WEST)) {
            minX = 0.0D;
        }
        if (state.func_177229_b(EAST)) {
            maxX = 1.0D;
        }
        if (state.func_177229_b(DOWN)) {
            minY = 0.0D;
        }
        if (state.func_177229_b(UP)) {
            maxY = 1.0D;
        }

        // Inventory sides stretch the box as well, even though canConnect leaves their flags
        // false. Without this pass, an arm that leads only to an inventory would have no box.
        if (isInventoryNeighbor(source, pos, EnumFacing.NORTH)) {
            minZ = 0.0D;
        }
        if (isInventoryNeighbor(source, pos, EnumFacing.SOUTH)) {
            maxZ = 1.0D;
        }
        if (isInventoryNeighbor(source, pos, EnumFacing.WEST)) {
            minX = 0.0D;
        }
        if (isInventoryNeighbor(source, pos, EnumFacing.EAST)) {
            maxX = 1.0D;
        }
        if (isInventoryNeighbor(source, pos, EnumFacing.DOWN)) {
            minY = 0.0D;
        }
        if (isInventoryNeighbor(source, pos, EnumFacing.UP)) {
            maxY = 1.0D;
        }

        // A single box covers the core and every arm. A pipe with north and up arms gets (0.3125,
        // 0.3125, 0.0) to (0.6875, 1.0, 0.6875), which also takes in the empty corner between the
        // arms. The collision method below uses separate boxes instead.
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public void func_185477_a(net.minecraft.block.state.IBlockState state,
                              World worldIn,
                              BlockPos pos,
                              AxisAlignedBB entityBox,
                              List<AxisAlignedBB> collidingBoxes,
                              @Nullable Entity entityIn,
                              boolean isActualState) {
        // When isActualState is false the side flags may be stale, so they are recomputed the same
        // way as in the box method.
        if (!isActualState) {
            state = func_176221_a(state, worldIn, pos);
        }

        // The core is always handed to func_185492_a. Each arm follows on the same rule as the
        // single box: a connection flag or an inventory neighbour on that side.
        func_185492_a(pos, entityBox, collidingBoxes, CORE_AABB);

        if (state.func_177229_b(NORTH) || isInventoryNeighbor(worldIn, pos, EnumFacing.NORTH)) {
            func_185492_a(pos, entityBox, collidingBoxes, NORTH_AABB);
        }
        if (state.func_177229_b(SOUTH) || isInventoryNeighbor(worldIn, pos, EnumFacing.SOUTH)) {
            func_185492_a(pos, entityBox, collidingBoxes, SOUTH_AABB);
        }
        if (state.func_177229_b(WEST) || isInventoryNeighbor(worldIn, pos, EnumFacing.WEST)) {
            func_185492_a(pos, entityBox, collidingBoxes, WEST_AABB);
        }
        if (state.func_177229_b(EAST) || isInventoryNeighbor(worldIn, pos, EnumFacing.EAST)) {
            func_185492_a(pos, entityBox, collidingBoxes, EAST_AABB);
        }
        if (state.func_177229_b(DOWN) || isInventoryNeighbor(worldIn, pos, EnumFacing.DOWN)) {
            func_185492_a(pos, entityBox, collidingBoxes, DOWN_AABB);
        }
        if (state.func_177229_b(UP) || isInventoryNeighbor(worldIn, pos, EnumFacing.UP)) {
            func_185492_a(pos, entityBox, collidingBoxes, UP_AABB);
        }
    }

    /**
     * Resets side states to NONE for sides that no longer have an inventory
     * neighbour.
     */
    @Override
    public void func_189540_a(net.minecraft.block.state.IBlockState state,
                               World worldIn,
                               BlockPos pos,
                               net.minecraft.block.Block blockIn,
                               BlockPos fromPos) {
        // Face states live in the server-side tile entity, so on the client the method returns at
        // once.
        if (worldIn.field_72995_K) return;
        TileEntity te = worldIn.func_175625_s(pos);
        if (!(te instanceof TileEntityPipe)) return;
        TileEntityPipe pipe = (TileEntityPipe) te;
        boolean changed = false;
        // All six faces are checked again, not just the one facing fromPos, so every stale side is
        // cleared in one update. A face whose neighbour isInventoryNeighbor rejects goes back to
        // NONE, even if canConnect accepts that neighbour.
        for (EnumFacing face : EnumFacing.field_82609_l) {
            if (pipe.getState(face) != TileEntityPipe.PipeState.NONE
                    && !isInventoryNeighbor(worldIn, pos, face)) {
                pipe.setState(face, TileEntityPipe.PipeState.NONE);
                changed = true;
            }
        }
        // A block update is sent only when some face changed. The same state is passed as both old
        // and new, because the change is held in the tile entity, not in the block state.
        if (changed) {
            worldIn.func_184138_a(pos, state, state, 3);
        }
    }

    /**
     * Works together with func_149915_a so that every state of this block reports a tile entity.
     */
    @Override
    public boolean hasTileEntity(net.minecraft.block.state.IBlockState state) { return true; }
}
