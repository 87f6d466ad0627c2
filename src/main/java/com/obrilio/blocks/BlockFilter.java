/*
 * Defines the filter block: a pipe-sized core with six arm flags recomputed from neighbors and one
 * window flag, the only state stored in metadata. Arms connect to neighboring pipe or filter tile
 * entities, and the selection and collision boxes also reach toward adjacent inventories. On the
 * server, a right-click with a wrench toggles the window and copies the filter's data into the
 * tile entity present afterwards, dye recolors through PipeNetworkUtil, and anything else opens
 * the filter GUI. Breaking the block drops the filter's contents before the parent's removal logic
 * runs.
 */
package com.obrilio.blocks;

import com.obrilio.ObriLioMod;
import com.obrilio.items.ItemWrench;
import com.obrilio.proxy.GuiHandler;
import com.obrilio.tileentity.TileEntityFilter;
import com.obrilio.tileentity.TileEntityPipe;
import com.obrilio.util.InventoryAccess;
import com.obrilio.util.PipeNetworkUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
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

public class BlockFilter extends Block implements ITileEntityProvider {

    /**
     * The arm flags are never stored; metadata holds only WINDOW, so these six are filled in from
     * neighbors each time the actual state is computed.
     */
    public static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
    public static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
    public static final PropertyBool EAST = PropertyBool.func_177716_a("east");
    public static final PropertyBool WEST = PropertyBool.func_177716_a("west");
    public static final PropertyBool UP = PropertyBool.func_177716_a("up");
    public static final PropertyBool DOWN = PropertyBool.func_177716_a("down");

    // Filter-specific property, toggled with the wrench and stored in metadata
    public static final PropertyBool WINDOW = PropertyBool.func_177716_a("window");

    /**
     * The core spans 0.3125 to 0.6875 on every axis, a cube 6/16 wide centered in the block, and
     * each arm box covers the strip from the core out to one face.
     */
    protected static final AxisAlignedBB CORE_AABB = new AxisAlignedBB(0.3125, 0.3125, 0.3125, 0.6875, 0.6875, 0.6875);
    protected static final AxisAlignedBB NORTH_AABB = new AxisAlignedBB(0.3125, 0.3125, 0.0, 0.6875, 0.6875, 0.3125);
    protected static final AxisAlignedBB SOUTH_AABB = new AxisAlignedBB(0.3125, 0.3125, 0.6875, 0.6875, 0.6875, 1.0);
    protected static final AxisAlignedBB WEST_AABB = new AxisAlignedBB(0.0, 0.3125, 0.3125, 0.3125, 0.6875, 0.6875);
    protected static final AxisAlignedBB EAST_AABB = new AxisAlignedBB(0.6875, 0.3125, 0.3125, 1.0, 0.6875, 0.6875);
    protected static final AxisAlignedBB DOWN_AABB = new AxisAlignedBB(0.3125, 0.0, 0.3125, 0.6875, 0.3125, 0.6875);
    protected static final AxisAlignedBB UP_AABB = new AxisAlignedBB(0.3125, 0.6875, 0.3125, 0.6875, 1.0, 0.6875);

    public BlockFilter() {
        this("filter");
    }

    /**
     * Protected so subclasses can register under their own name while sharing the same defaults,
     * with all seven flags false.
     */
    protected BlockFilter(String name) {
        super(Material.field_151573_f);
        this.func_149663_c(name);
        this.setRegistryName(ObriLioMod.MODID, name);
        this.func_149647_a(ObriLioMod.TAB);
        this.func_149711_c(1.5f); // stone-tier hardness
        this.func_149672_a(SoundType.field_185852_e);

        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(NORTH, false)
                .func_177226_a(SOUTH, false)
                .func_177226_a(EAST, false)
                .func_177226_a(WEST, false)
                .func_177226_a(UP, false)
                .func_177226_a(DOWN, false)
                .func_177226_a(WINDOW, false));
    }

    /**
     * All seven properties must be listed here, or setting them in the default state and in the
     * actual-state method would throw.
     */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{NORTH, SOUTH, EAST, WEST, UP, DOWN, WINDOW});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only bit 0 is read, so metadata 1 gives a windowed filter and 0 a plain one, with every
        // arm left at the default false.
        return this.func_176223_P().func_177226_a(WINDOW, (meta & 1) == 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the method above: the state maps to 0 or 1, so the block uses only one bit of
        // metadata.
        return state.func_177229_b(WINDOW) ? 1 : 0;
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        // Each arm is set from the tile entity in that direction; a pipe to the east and nothing
        // else yields EAST true and the other five false, while WINDOW passes through unchanged.
        return state
                .func_177226_a(NORTH, this.canConnect(worldIn, pos, EnumFacing.NORTH))
                .func_177226_a(SOUTH, this.canConnect(worldIn, pos, EnumFacing.SOUTH))
                .func_177226_a(EAST, this.canConnect(worldIn, pos, EnumFacing.EAST))
                .func_177226_a(WEST, this.canConnect(worldIn, pos, EnumFacing.WEST))
                .func_177226_a(UP, this.canConnect(worldIn, pos, EnumFacing.UP))
                .func_177226_a(DOWN, this.canConnect(worldIn, pos, EnumFacing.DOWN));
    }

    /**
     * Only the pipe and filter tile entity types and their subclasses count, so an inventory
     * leaves its arm false here and is handled instead by the box methods.
     */
    private boolean canConnect(IBlockAccess world, BlockPos pos, EnumFacing dir) {
        TileEntity neighborTE = world.func_175625_s(pos.func_177972_a(dir));
        return neighborTE instanceof TileEntityPipe || neighborTE instanceof TileEntityFilter;
    }

    /**
     * Public static wrapper over InventoryAccess, used by both box methods for the sides that face
     * an inventory.
     */
    public static boolean isInventoryNeighbor(IBlockAccess world, BlockPos pos, EnumFacing dir) {
        return InventoryAccess.isInventoryNeighbor(world, pos, dir);
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityFilter();
    }

    @Override
    public boolean canHarvestBlock(IBlockAccess world, BlockPos pos, EntityPlayer player) {
        return true;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public boolean func_176225_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        return true;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Recomputed so the arm flags reflect current neighbors rather than whatever flags the
        // passed state carries.
        state = this.func_176221_a(state, source, pos);
        // Starts from the core and stretches one bound to the face for each connected side; with a
        // pipe to the north and an inventory below, minZ and minY become 0.0, giving a box from
        // (0.3125, 0, 0) to (0.6875, 0.6875, 0.6875).
        double minX = 0.3125, minY = 0.3125, minZ = 0.3125;
        double maxX = 0.6875, maxY = 0.6875, maxZ = 0.6875;

        if (state.func_177229_b(NORTH)) minZ = 0.0;
        if (state.func_177229_b(SOUTH)) maxZ = 1.0;
        if (state.func_177229_b(WEST)) minX = 0.0;
        if (state.func_177229_b(EAST)) maxX = 1.0;
        if (state.func_177229_b(DOWN)) minY = 0.0;
        if (state.func_177229_b(UP)) maxY = 1.0;

        // Inventory neighbors extend the box even though canConnect leaves their arm flags false.
        if (isInventoryNeighbor(source, pos, EnumFacing.NORTH)) minZ = 0.0;
        if (isInventoryNeighbor(source, pos, EnumFacing.SOUTH)) maxZ = 1.0;
        if (isInventoryNeighbor(source, pos, EnumFacing.WEST)) minX = 0.0;
        if (isInventoryNeighbor(source, pos, EnumFacing.EAST)) maxX = 1.0;
        if (isInventoryNeighbor(source, pos, EnumFacing.DOWN)) minY = 0.0;
        if (isInventoryNeighbor(source, pos, EnumFacing.UP)) maxY = 1.0;

        // One merged box, so when two arms meet at a right angle it also covers the empty corner
        // between them, unlike the separate pieces in the collision method.
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox,
            List<AxisAlignedBB> collidingBoxes, Entity entityIn, boolean isActualState) {

        // If the caller already passed an actual state, its flags are used as they are; otherwise
        // the arms are computed from neighbors first.
        if (!isActualState) {
            state = this.func_176221_a(state, worldIn, pos);
        }

        // The core is always added, and each arm box is added only when its side reaches a pipe, a
        // filter or an inventory, so collisions follow the arms rather than one enclosing box.
        func_185492_a(pos, entityBox, collidingBoxes, CORE_AABB);

        if (state.func_177229_b(NORTH) || isInventoryNeighbor(worldIn, pos, EnumFacing.NORTH)) func_185492_a(pos, entityBox, collidingBoxes, NORTH_AABB);
        if (state.func_177229_b(SOUTH) || isInventoryNeighbor(worldIn, pos, EnumFacing.SOUTH)) func_185492_a(pos, entityBox, collidingBoxes, SOUTH_AABB);
        if (state.func_177229_b(WEST) || isInventoryNeighbor(worldIn, pos, EnumFacing.WEST)) func_185492_a(pos, entityBox, collidingBoxes, WEST_AABB);
        if (state.func_177229_b(EAST) || isInventoryNeighbor(worldIn, pos, EnumFacing.EAST)) func_185492_a(pos, entityBox, collidingBoxes, EAST_AABB);
        if (state.func_177229_b(DOWN) || isInventoryNeighbor(worldIn, pos, EnumFacing.DOWN)) func_185492_a(pos, entityBox, collidingBoxes, DOWN_AABB);
        if (state.func_177229_b(UP) || isInventoryNeighbor(worldIn, pos, EnumFacing.UP)) func_185492_a(pos, entityBox, collidingBoxes, UP_AABB);
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {

        // The held item picks the action: wrench first, then dye, then the GUI; every handled
        // branch returns true on the client as well, although the work happens only on the server.
        ItemStack heldStack = playerIn.func_184586_b(hand);

        // Wrench: toggle window
        if (!heldStack.func_190926_b() && heldStack.func_77973_b() instanceof ItemWrench) {
            if (!worldIn.field_72995_K) {
                TileEntityFilter filterBefore = null;
                TileEntity teBefore = worldIn.func_175625_s(pos);
                if (teBefore instanceof TileEntityFilter) {
                    filterBefore = (TileEntityFilter) teBefore;
                }

                boolean windowed = state.func_177229_b(WINDOW);
                // Flag 3 notifies neighbors and sends the change to clients; because the state
                // change can leave a different tile entity at this position, the old one is
                // captured before this call.
                worldIn.func_180501_a(pos, state.func_177226_a(WINDOW, !windowed), 3);

                // Carry the filter's state over to the tile entity present after the state change
                TileEntity teAfter = worldIn.func_175625_s(pos);
                // Data is copied only when both the earlier and the current tile entity are
                // filters; otherwise the window still toggles but nothing is carried over.
                if (teAfter instanceof TileEntityFilter && filterBefore != null) {
                    TileEntityFilter newFilter = (TileEntityFilter) teAfter;
                    newFilter.copyStateFrom(filterBefore);
                }

                SoundType soundType = this.getSoundType(state, worldIn, pos, playerIn);
                // The sound's first value is averaged with 1.0 and the second is scaled by 0.8;
                // values of 1.0 and 1.0 play as 1.0 and 0.8.
                worldIn.func_184133_a(null, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                        (soundType.func_185843_a() + 1.0F) / 2.0F, soundType.func_185847_b() * 0.8F);
            }
            return true;
        }

        // Dye: recolor; a double click reports how many blocks were dyed
        if (!heldStack.func_190926_b() && heldStack.func_77973_b() == Items.field_151100_aR) {
            // Returns true even when no filter tile entity is present, so the dye click is
            // consumed without any effect.
            if (!worldIn.field_72995_K) {
                TileEntity te = worldIn.func_175625_s(pos);
                if (te instanceof TileEntityFilter) {
                    // The color comes from a number read off the held dye stack, and
                    // PipeNetworkUtil decides both the recoloring and whether this click counts as
                    // a double click.
                    EnumDyeColor dyeColor = EnumDyeColor.func_176766_a(heldStack.func_77960_j());
                    PipeNetworkUtil.DyeClickResult result = PipeNetworkUtil.handleDyeClick(worldIn, pos, playerIn, dyeColor);

                    SoundType soundType = this.getSoundType(state, worldIn, pos, playerIn);
                    // A double click plays the sound with factor 0.9 instead of 0.8 and reports
                    // the count, with the plural handled so 1 prints "Dyed 1 block" and 3 prints
                    // "Dyed 3 blocks".
                    if (result.isDoubleClick) {
                        worldIn.func_184133_a(null, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                                (soundType.func_185843_a() + 1.0F) / 2.0F, soundType.func_185847_b() * 0.9F);
                        playerIn.func_146105_b(new TextComponentString("Dyed " + result.count + " block" + (result.count == 1 ? "" : "s")), true);
                    } else {
                        worldIn.func_184133_a(null, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                                (soundType.func_185843_a() + 1.0F) / 2.0F, soundType.func_185847_b() * 0.8F);
                    }
                }
            }
            return true;
        }

        // Default: open GUI (server only)
        if (worldIn.field_72995_K) {
            return true;
        }

        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityFilter) {
            // The block coordinates are passed so the GUI handler can find this tile entity again.
            playerIn.openGui(ObriLioMod.instance, GuiHandler.FILTER_GUI_ID, worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            return true;
        }

        // Reached only when the tile entity is missing or is not a filter, so the click is not
        // treated as handled.
        return false;
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // Contents are dropped before the parent call, while the tile entity is still present at
        // this position.
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityFilter) {
            ((TileEntityFilter) te).dropContents(worldIn, pos);
        }
        super.func_180663_b(worldIn, pos, state);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // Always true, matching the provider method above, so every state, windowed or not, gets a
        // tile entity.
        return true;
    }
}
