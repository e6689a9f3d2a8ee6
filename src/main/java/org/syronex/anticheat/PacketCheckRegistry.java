/*
 * Routes packets to listener objects by numeric packet id. The constructor creates each indexed
 * PacketListener subclass through the plugin's class loader and places it in a 256-slot table for
 * its direction. dispatch looks up the slot by direction and id, then forwards the player data,
 * packet and timestamp. A later listener for the same id overwrites an earlier one.
 */
package org.syronex.anticheat;

import org.atteo.classindex.ClassIndex;

public class PacketCheckRegistry {

    private final PacketListener[] incomingListeners = new PacketListener[0x100];
    private final PacketListener[] outgoingListeners = new PacketListener[0x100];

    public PacketCheckRegistry() {
        Iterable<Class<? extends PacketListener>> packetListenerClasses = ClassIndex.getSubclasses(PacketListener.class, AntiCheat.getInstance().getPlugin().getClazzLoader());
        packetListenerClasses.forEach(clazz -> {
            try {
                // newInstance needs an accessible no-argument constructor. Any failure lands in
                // the catch below, which prints the trace and skips that class.
                PacketListener packetListener = clazz.newInstance();

                (packetListener.getPacketIds()).forEach(id -> {
                    Packet[] guard = ConfigHolder.getPacketArray();
                    // An outgoing listener also fills the incoming slot for the same id unless
                    // ConfigHolder's packet array is non-null.
                    if (packetListener.isOutgoing()) {
                        outgoingListeners[id] = packetListener;
                        if (guard != null) {
                            return;
                        }
                    }
                    incomingListeners[id] = packetListener;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void dispatch(PlayerData playerData, int packetId, Packet packet, boolean fromClient, long now) {
        // packetId must lie in 0..255, or the array access throws ArrayIndexOutOfBoundsException.
        // An id with no listener returns without doing anything.
        PacketListener listener = fromClient ? incomingListeners[packetId] : outgoingListeners[packetId];
        if (listener == null) {
            return;
        }
        listener.handlePacket(playerData, packet, now);
    }

    public PacketListener[] getIncomingListeners() {
        return this.incomingListeners;
    }

    public PacketListener[] getOutgoingListeners() {
        return this.outgoingListeners;
    }

}
