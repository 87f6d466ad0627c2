// Stand-in for the game's net.minecraft.tileentity.TileEntity (Minecraft 1.12.2, with Forge's additions), not the
// real class.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntity {

    public static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> IDS = new HashMap<>();

    static {
        // Only the chest is registered here, while the game registers all of its own tile
        // entities.
        register(new ResourceLocation("chest"), TileEntityChest.class);
    }

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.ORIGIN;
    protected boolean tileEntityInvalid;

    public static void register(ResourceLocation id, Class<? extends TileEntity> type) {
        REGISTRY.put(id, type);
        IDS.put(type, id);
    }

    /** A tile entity made again from saved data, by the id it was saved under. */
    @Nullable
    public static TileEntity func_190200_a(World world, NBTTagCompound compound) {
        Class<? extends TileEntity> type = REGISTRY.get(new ResourceLocation(compound.func_74779_i("id")));
        if (type == null) {
            return null;
        }
        try {
            TileEntity tileEntity = type.getDeclaredConstructor().newInstance();
            tileEntity.func_145834_a(world);
            tileEntity.func_145839_a(compound);
            return tileEntity;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145834_a(World world) {
        this.field_145850_b = world;
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public void func_174878_a(BlockPos pos) {
        this.field_174879_c = pos;
    }

    /**
     * This is empty in this stub, while the game marks the chunk for saving and updates nearby
     * comparators.
     */
    public void func_70296_d() {
    }

    public boolean func_145837_r() {
        return tileEntityInvalid;
    }

    public void func_145843_s() {
        this.tileEntityInvalid = true;
    }

    public void func_145839_a(NBTTagCompound compound) {
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        ResourceLocation id = IDS.get(getClass());
        if (id == null) {
            throw new IllegalStateException(getClass() + " is missing a mapping! This is a bug!");
        }
        compound.func_74778_a("id", id.toString());
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
    }

    /** A mod's tile entity is replaced on any change of state. */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Forge compares only the blocks for the game's own tile entities, such as the chest, but
        // here those are replaced on any state change too.
        return oldState != newState;
    }

    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // This is always false here, while Forge asks the capabilities attached to the tile
        // entity.
        return false;
    }

    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return null;
    }
}
