// Stand-in for the game's net.minecraft.world.WorldServer (Minecraft 1.12.2), not the real class.
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class WorldServer extends World {

    private final Queue<ListenableFutureTask<Object>> scheduledTasks = new ArrayDeque<>();

    public WorldServer() {
        super(false);
    }

    /** Queued for the next tick, as the server thread would run it. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // Always queued, even on the server thread, where the game runs the task at once.
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        scheduledTasks.add(future);
        return future;
    }

    /** Runs the scheduled tasks, ticks this world, then the client world that mirrors it. */
    @Override
    public void func_72835_b() {
        while (!scheduledTasks.isEmpty()) {
            scheduledTasks.poll().run();
        }
        super.func_72835_b();
        if (client != null) {
            client.func_72835_b();
        }
    }

    /** As the block-change and tile-entity packets would: the client gets the state and the tile entity's data. */
    @Override
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        if (client == null || (flags & 2) == 0) {
            return;
        }
        client.func_180501_a(pos, func_180495_p(pos), 3);
        TileEntity tileEntity = func_175625_s(pos);
        TileEntity clientTileEntity = client.func_175625_s(pos);
        if (clientTileEntity == null && tileEntity != null) {
            IBlockState state = client.func_180495_p(pos);
            clientTileEntity = state.func_177230_c().createTileEntity(client, state);
            client.func_175690_a(pos, clientTileEntity);
        }
        SPacketUpdateTileEntity packet = tileEntity == null ? null : tileEntity.func_189518_D_();
        if (packet != null && clientTileEntity != null) {
            clientTileEntity.onDataPacket(null, packet);
        }
    }
}
