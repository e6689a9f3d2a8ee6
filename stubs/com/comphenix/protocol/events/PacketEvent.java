// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): one packet on its way to or from a player.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.EventObject;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PacketEvent extends EventObject implements Cancellable {
    private final PacketContainer packet;
    private final Player player;
    private final boolean serverPacket;
    private boolean cancel;

    private PacketEvent(Object source, PacketContainer packet, Player player, boolean serverPacket) {
        super(source);
        this.packet = packet;
        this.player = player;
        this.serverPacket = serverPacket;
    }

    public static PacketEvent fromClient(Object source, PacketContainer packet, Player client) {
        return new PacketEvent(source, packet, client, false);
    }

    public static PacketEvent fromServer(Object source, PacketContainer packet, Player recipient) {
        return new PacketEvent(source, packet, recipient, true);
    }

    public PacketContainer getPacket() {
        return this.packet;
    }

    public PacketType getPacketType() {
        return this.packet.getType();
    }

    public Player getPlayer() {
        return this.player;
    }

    public boolean isServerPacket() {
        return this.serverPacket;
    }

    @Override
    public boolean isCancelled() {
        return this.cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
