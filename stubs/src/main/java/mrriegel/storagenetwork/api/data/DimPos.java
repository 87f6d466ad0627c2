// Stands in for the Storage Network mod's DimPos (that mod can't be had here): a world and a position in it.
package mrriegel.storagenetwork.api.data;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class DimPos {

    private final World world;
    private final BlockPos pos;

    public DimPos(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    /** The tile entity there, if it is of that type. */
    public <T> T getTileEntity(Class<T> type) {
        TileEntity tileEntity = world.func_175625_s(pos);
        return type.isInstance(tileEntity) ? type.cast(tileEntity) : null;
    }
}
