// Stand-in for the game's net.minecraft.client.Minecraft (Minecraft 1.12.2), not the real class: the client's
// world, player, screen, textures, item renderer and block colours.
package net.minecraft.client;

import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayer field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p = new FontRenderer();
    /** The server's handler of this client's player, where the messages that this client sends arrive. */
    public NetHandlerPlayServer serverConnection;

    private final TextureManager textureManager = new TextureManager();
    private final TextureMap textureMapBlocks = new TextureMap();
    private final RenderItem renderItem = new RenderItem();
    private final BlockColors blockColors = new BlockColors();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public TextureMap func_147117_R() {
        return textureMapBlocks;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public void displayGuiScreen(GuiScreen screen) {
        this.field_71462_r = screen;
        if (screen != null) {
            // The size is fixed at 427 by 240 here; the game passes the scaled window size.
            screen.setWorldAndResolution(this, 427, 240);
        }
    }

    /**
     * Joins a server world as its player: a client world gets every block and each tile entity's update tag, and
     * from then on mirrors the server world; a client player stands where the server's does.
     */
    public void joinWorld(WorldServer server, EntityPlayerMP serverPlayer) {
        WorldClient world = new WorldClient();
        for (Map.Entry<BlockPos, IBlockState> block : server.getBlockStates().entrySet()) {
            world.func_180501_a(block.getKey(), block.getValue(), 0);
        }
        for (TileEntity tileEntity : server.getLoadedTileEntities()) {
            TileEntity clientTileEntity = world.func_175625_s(tileEntity.func_174877_v());
            if (clientTileEntity != null) {
                clientTileEntity.handleUpdateTag(tileEntity.func_189517_E_());
            }
        }
        server.client = world;
        field_71441_e = world;
        field_71439_g = new EntityPlayer(world);
        field_71439_g.func_70107_b(serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v);
        serverConnection = new NetHandlerPlayServer(serverPlayer);
    }
}
