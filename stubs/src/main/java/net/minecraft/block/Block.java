// Stand-in for the game's net.minecraft.block.Block (Minecraft 1.12.2, with Forge's additions), not the real class.
package net.minecraft.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {

    public static final AxisAlignedBB FULL_BLOCK_AABB = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

    protected final Material material;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultBlockState;
    protected float blockHardness;
    protected SoundType blockSoundType = SoundType.STONE;
    private String unlocalizedName;
    private CreativeTabs displayOnCreativeTab;

    public Block(Material material) {
        this.material = material;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this);
    }

    public final IBlockState func_176223_P() {
        return defaultBlockState;
    }

    protected final void func_180632_j(IBlockState state) {
        this.defaultBlockState = state;
    }

    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    /**
     * Always 0 in this stub; the game's Block returns 0 only for a state with no properties and
     * otherwise throws, so blocks with properties must override it there.
     */
    public int func_176201_c(IBlockState state) {
        return 0;
    }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return state;
    }

    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        this.displayOnCreativeTab = tab;
        return this;
    }

    public Block func_149711_c(float hardness) {
        this.blockHardness = hardness;
        return this;
    }

    protected Block func_149672_a(SoundType sound) {
        this.blockSoundType = sound;
        return this;
    }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) {
        return blockSoundType;
    }

    public boolean hasTileEntity(IBlockState state) {
        return this instanceof ITileEntityProvider;
    }

    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider
                ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    /**
     * Always true here, whereas Forge decides by the block's material and the player's tool.
     */
    public boolean canHarvestBlock(IBlockAccess world, BlockPos pos, EntityPlayer player) {
        return true;
    }

    public boolean func_149662_c(IBlockState state) {
        return true;
    }

    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }

    public boolean func_176225_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        return true;
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return FULL_BLOCK_AABB;
    }

    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox,
            List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState) {
        // This stub adds the bounding box; the game's Block adds the state's collision box, which
        // only defaults to the bounding box.
        func_185492_a(pos, entityBox, collidingBoxes, func_185496_a(state, worldIn, pos));
    }

    /** Adds the box, moved to the position, where it meets the entity's box. */
    protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes,
            @Nullable AxisAlignedBB blockBox) {
        if (blockBox != null) {
            AxisAlignedBB moved = blockBox.func_186670_a(pos);
            if (entityBox.func_72326_a(moved)) {
                collidingBoxes.add(moved);
            }
        }
    }

    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
    }

    /** A block with a tile entity takes it away when it breaks. */
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) {
            worldIn.func_175713_t(pos);
        }
    }
}
