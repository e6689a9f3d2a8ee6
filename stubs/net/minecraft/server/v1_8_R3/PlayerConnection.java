// Stand-in for NMS v1_8_R3 (the host's server internals): the real one is a whole Minecraft server, which can't be had here.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public NetworkManager networkManager;
    public EntityPlayer player;

    public PlayerConnection(NetworkManager networkManager, EntityPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        player.playerConnection = this;
    }
}
