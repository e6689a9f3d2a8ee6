// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the packet listener manager.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.utility.MinecraftVersion;
import com.google.common.collect.ImmutableSet;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public interface ProtocolManager {
    void addPacketListener(PacketListener listener);

    void removePacketListener(PacketListener listener);

    void removePacketListeners(Plugin plugin);

    ImmutableSet<PacketListener> getPacketListeners();

    /** The server sends the player a packet: the sending listeners of its type see it first. */
    void sendServerPacket(Player receiver, PacketContainer packet);

    /** The player sends the server a packet: the receiving listeners of its type see it. */
    void receiveClientPacket(Player sender, PacketContainer packet);

    int getProtocolVersion(Player player);

    MinecraftVersion getMinecraftVersion();
}
