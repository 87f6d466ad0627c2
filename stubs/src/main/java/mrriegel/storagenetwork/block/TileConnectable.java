// Stands in for the Storage Network mod's TileConnectable (that mod can't be had here): a block of a network,
// which knows where its master is.
package mrriegel.storagenetwork.block;

import mrriegel.storagenetwork.api.data.DimPos;

import net.minecraft.tileentity.TileEntity;

public class TileConnectable extends TileEntity {

    private DimPos master;

    public DimPos getMaster() {
        return master;
    }

    public void setMaster(DimPos master) {
        this.master = master;
    }
}
