// Stand-in for the game's net.minecraft.world.World (Minecraft 1.12.2), not the real class: a block state and a
// tile entity per position, entities in a list, the sounds played, and a tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IBlockAccess {

    public final boolean field_72995_K;
    /** On a server world, the client world that mirrors it, if a client has joined. */
    @Nullable
    public World client;
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();
    private final Set<Long> chunksWithBlocks = new HashSet<>();
    private long totalWorldTime;

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    /** Flag 1 tells the neighbours, flag 2 sends the change to clients. */
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        IBlockState oldState = func_180495_p(pos);
        if (oldState == newState) {
            return false;
        }
        Block oldBlock = oldState.func_177230_c();
        Block newBlock = newState.func_177230_c();
        // Unlike the game, the new block's onBlockAdded is never called, and no light or
        // comparator update follows.
        if (oldBlock != newBlock && !field_72995_K) {
            oldBlock.func_180663_b(this, pos, oldState);
        }
        if (newBlock == Blocks.field_150350_a) {
            states.remove(pos);
        } else {
            states.put(pos, newState);
            chunksWithBlocks.add(chunkKey(pos));
        }
        TileEntity old = tileEntities.get(pos);
        if (old != null && old.shouldRefresh(this, pos, oldState, newState)) {
            func_175713_t(pos);
        }
        if (newBlock.hasTileEntity(newState) && func_175625_s(pos) == null) {
            func_175690_a(pos, newBlock.createTileEntity(this, newState));
        }
        if ((flags & 2) != 0) {
            func_184138_a(pos, oldState, newState, flags);
        }
        // The game tells neighbours only on a server world, while this stub tells them on a client
        // world too.
        if ((flags & 1) != 0) {
            func_175685_c(pos, newBlock, true);
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** Breaks the block, then drops its item where asked. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) {
            return false;
        }
        func_175698_g(pos);
        // Only the block's own item is dropped here, while the game asks the block for its drops
        // and plays the break effect.
        ItemStack drop = new ItemStack(Item.func_150898_a(state.func_177230_c()));
        if (dropBlock && !drop.func_190926_b()) {
            func_72838_d(new EntityItem(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                    pos.func_177952_p() + 0.5, drop));
        }
        return true;
    }

    public void func_175690_a(BlockPos pos, @Nullable TileEntity tileEntity) {
        if (tileEntity == null) {
            return;
        }
        // The game keeps a tile entity only where the block has one, and validates it, while here
        // it is stored as given.
        tileEntity.func_145834_a(this);
        tileEntity.func_174878_a(pos);
        TileEntity old = tileEntities.put(pos, tileEntity);
        if (old != null && old != tileEntity) {
            old.func_145843_s();
        }
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity old = tileEntities.remove(pos);
        if (old != null) {
            old.func_145843_s();
        }
    }

    public void func_175685_c(BlockPos pos, Block blockType, boolean updateObservers) {
        // Neighbours are told in facing order here, while the game goes west, east, down, up,
        // north, then south, and with updateObservers set also tells observers, which this stub
        // ignores.
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            BlockPos neighbour = pos.func_177972_a(facing);
            IBlockState state = func_180495_p(neighbour);
            state.func_177230_c().func_189540_a(state, this, neighbour, blockType, pos);
        }
    }

    /** A server world sends the change to its client; any other world has no one to tell. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    public void func_175704_b(BlockPos rangeMin, BlockPos rangeMax) {
    }

    public boolean func_72838_d(Entity entity) {
        return loadedEntityList.add(entity);
    }

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category,
            float volume, float pitch) {
        playedSounds.add(new PlayedSound(pos, sound, category, volume, pitch));
    }

    public long func_82737_E() {
        return totalWorldTime;
    }

    /** Full sky light and full block light. */
    public int func_175626_b(BlockPos pos, int lightValue) {
        return 15 << 20 | Math.max(15, lightValue) << 4;
    }

    /** A position is loaded when its 16 x 16 chunk column holds a block set in this world. */
    public boolean func_175667_e(BlockPos pos) {
        return chunksWithBlocks.contains(chunkKey(pos));
    }

    private static long chunkKey(BlockPos pos) {
        return ((long) (pos.func_177958_n() >> 4) << 32) ^ (pos.func_177952_p() >> 4 & 0xFFFFFFFFL);
    }

    /** Updates every tickable tile entity, then moves the time on. */
    public void func_72835_b() {
        for (TileEntity tileEntity : new ArrayList<>(tileEntities.values())) {
            if (tileEntity instanceof ITickable && !tileEntity.func_145837_r()) {
                ((ITickable) tileEntity).func_73660_a();
            }
        }
        totalWorldTime++;
    }

    public Map<BlockPos, IBlockState> getBlockStates() {
        return new HashMap<>(states);
    }

    public List<TileEntity> getLoadedTileEntities() {
        return new ArrayList<>(tileEntities.values());
    }

    /** A sound as the world was asked to play it. */
    public static final class PlayedSound {

        public final BlockPos pos;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume;
        public final float pitch;

        PlayedSound(BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            this.pos = pos;
            this.sound = sound;
            this.category = category;
            this.volume = volume;
            this.pitch = pitch;
        }
    }
}
