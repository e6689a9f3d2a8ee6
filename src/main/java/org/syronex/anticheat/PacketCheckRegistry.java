package org.syronex.anticheat;

import org.atteo.classindex.ClassIndex;

public class PacketCheckRegistry {

    private final PacketListener[] primaryChecks = new PacketListener[0x100];
    private final PacketListener[] secondaryChecks = new PacketListener[0x100];

    public PacketCheckRegistry() {
        Iterable<Class<? extends PacketListener>> packetListenerClasses = ClassIndex.getSubclasses(PacketListener.class, AntiCheat.getInstance().getPlugin().getClazzLoader());
        packetListenerClasses.forEach(clazz -> {
            try {
                PacketListener packetListener = clazz.newInstance();

                (packetListener.getPacketIds()).forEach(id -> {
                    Packet[] checks = ConfigHolder.getPacketArray();
                    if (packetListener.getEnabled()) {
                        secondaryChecks[id] = packetListener;
                        if (checks != null) {
                            return;
                        }
                    }
                    primaryChecks[id] = packetListener;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void dispatch(PlayerData playerData, int packetId, Packet packet, boolean acceptPacket, long processTime) {
        PacketListener listener = acceptPacket ? primaryChecks[packetId] : secondaryChecks[packetId];
        if (listener == null) {
            return;
        }
        listener.handlePacket(playerData, packet, processTime);
    }

    public PacketListener[] getPrimaryChecks() {
        return this.primaryChecks;
    }

    public PacketListener[] getSecondaryChecks() {
        return this.secondaryChecks;
    }

}
