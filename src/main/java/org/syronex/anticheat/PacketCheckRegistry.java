package org.syronex.anticheat;

import java.util.Set;

public class PacketCheckRegistry {

    private final PacketListener[] primaryChecks = new PacketListener[0x100];
    private final PacketListener[] secondaryChecks = new PacketListener[0x100];

    @SuppressWarnings("unchecked")
    public PacketCheckRegistry() {
        Set<Class<?>> packetListenerClasses = ClassScanner.getSubclasses(PacketListener.class, AntiCheat.getInstance().getPlugin().getClazzLoader());
        packetListenerClasses.forEach(clazz -> {
            try {
                Class<? extends PacketListener> listenerClass = (Class<? extends PacketListener>)clazz;
                PacketListener packetListener = listenerClass.newInstance();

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
