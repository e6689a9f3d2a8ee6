// Stand-in for NMS v1_8_R3 (the host's server internals): the real one is a whole Minecraft server, which can't be had here.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public PlayerConnection playerConnection;
}
