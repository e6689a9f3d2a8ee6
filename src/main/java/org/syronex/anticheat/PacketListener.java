/*
 * Base for packet handlers. The constructor turns the given ProtocolLib packet types into their
 * current numeric ids in ascending order, and subclasses implement handlePacket for each packet
 * they receive. The outgoing field is false until a subclass calls setOutgoing. @IndexSubclasses
 * lets ClassIndex enumerate subclasses at runtime.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.atteo.classindex.IndexSubclasses;

@IndexSubclasses
public abstract class PacketListener {
    private final List<Integer> packetIds;
    private boolean outgoing;

    public PacketListener(PacketType[] packetTypes) {
        String[] table = getStringTable();

        // Sorting happens before mapping and duplicate ids are kept. Example: types with ids 5 and
        // 2 give [2, 5].
        this.packetIds = Arrays.stream(packetTypes)
                .sorted(Comparator.comparingInt(PacketType::getCurrentId))
                .map(PacketType::getCurrentId).collect(Collectors
                        .toCollection(ArrayList::new));

        if (table == null) Packet.setEnabled(Packet.isEnabled());
    }

    public abstract void handlePacket(PlayerData playerData, Packet packet, long now);

    public List<Integer> getPacketIds() {
        return this.packetIds;
    }

    public boolean isOutgoing() {
        return this.outgoing;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    public static void setStringTable(String[] stringTable) {
        PacketListener.stringTable = stringTable;
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    /**
     * Static table shared by all listeners; the static block sets it to a two-element array of
     * nulls.
     */
    private static String[] stringTable;

    static {
        String[] strings = new String[2];
        setStringTable(strings);
    }
}
