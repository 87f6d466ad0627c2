// Stand-in for the game's net.minecraft.network.NetworkManager (Minecraft 1.12.2), not the real class.
package net.minecraft.network;

public class NetworkManager {
}
