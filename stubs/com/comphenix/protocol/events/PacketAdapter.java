// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the base of packet listeners.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {
    protected Plugin plugin;
    protected ListeningWhitelist receivingWhitelist;
    protected ListeningWhitelist sendingWhitelist;

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this(plugin, ListenerPriority.NORMAL, types);
    }

    public PacketAdapter(Plugin plugin, Iterable<? extends PacketType> types) {
        this(plugin, ListenerPriority.NORMAL, types);
    }

    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType... types) {
        this(plugin, priority, Arrays.asList(types));
    }

    /** Client types go to the receiving whitelist, server types to the sending one. */
    public PacketAdapter(Plugin plugin, ListenerPriority priority, Iterable<? extends PacketType> types) {
        this.plugin = plugin;
        Set<PacketType> receiving = new LinkedHashSet<>();
        Set<PacketType> sending = new LinkedHashSet<>();
        for (PacketType type : types) {
            (type.isClient() ? receiving : sending).add(type);
        }
        this.receivingWhitelist = new ListeningWhitelist(priority, receiving);
        this.sendingWhitelist = new ListeningWhitelist(priority, sending);
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
    }

    @Override
    public void onPacketSending(PacketEvent event) {
    }

    @Override
    public ListeningWhitelist getReceivingWhitelist() {
        return this.receivingWhitelist;
    }

    @Override
    public ListeningWhitelist getSendingWhitelist() {
        return this.sendingWhitelist;
    }

    @Override
    public Plugin getPlugin() {
        return this.plugin;
    }
}
