// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the manager that hands packets to the listeners.
package com.comphenix.protocol;

import com.comphenix.protocol.events.ListeningWhitelist;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.utility.MinecraftVersion;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Packets passed to sendServerPacket and receiveClientPacket only go through the listeners here
 * and never reach a client connection, unlike ProtocolLib.
 */
class PacketFilterManager implements ProtocolManager {
    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Always 1.8.8 in this stub, whereas ProtocolLib reports the running server's version.
     */
    private final MinecraftVersion minecraftVersion = new MinecraftVersion("1.8.8");
    private final Logger logger;

    PacketFilterManager(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void addPacketListener(PacketListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removePacketListener(PacketListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void removePacketListeners(Plugin plugin) {
        this.listeners.removeIf(listener -> listener.getPlugin() == plugin);
    }

    @Override
    public ImmutableSet<PacketListener> getPacketListeners() {
        return ImmutableSet.copyOf(this.listeners);
    }

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        PacketEvent event = PacketEvent.fromServer(this, packet, receiver);
        for (PacketListener listener : listening(packet, PacketListener::getSendingWhitelist)) {
            if (event.isCancelled()) {
                return;
            }
            try {
                listener.onPacketSending(event);
            } catch (Throwable thrown) {
                this.logger.log(Level.SEVERE, "Unhandled exception occurred in onPacketSending(PacketEvent) for " + listener.getClass().getName(), thrown);
            }
        }
    }

    @Override
    public void receiveClientPacket(Player sender, PacketContainer packet) {
        PacketEvent event = PacketEvent.fromClient(this, packet, sender);
        for (PacketListener listener : listening(packet, PacketListener::getReceivingWhitelist)) {
            if (event.isCancelled()) {
                return;
            }
            try {
                listener.onPacketReceiving(event);
            } catch (Throwable thrown) {
                this.logger.log(Level.SEVERE, "Unhandled exception occurred in onPacketReceiving(PacketEvent) for " + listener.getClass().getName(), thrown);
            }
        }
    }

    /** The listeners whose whitelist holds the packet's type, lowest priority first, then in the order they were added. */
    private List<PacketListener> listening(PacketContainer packet, Function<PacketListener, ListeningWhitelist> whitelist) {
        List<PacketListener> result = new ArrayList<>();
        for (PacketListener listener : this.listeners) {
            if (whitelist.apply(listener).getTypes().contains(packet.getType())) {
                result.add(listener);
            }
        }
        result.sort(Comparator.comparing(listener -> whitelist.apply(listener).getPriority()));
        return result;
    }

    @Override
    public int getProtocolVersion(Player player) {
        return ((CraftPlayer) player).getProtocolVersion();
    }

    @Override
    public MinecraftVersion getMinecraftVersion() {
        return this.minecraftVersion;
    }
}
