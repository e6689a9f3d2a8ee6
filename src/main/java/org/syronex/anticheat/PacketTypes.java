package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class PacketTypes {
    /**
     * The entity move-and-look packet, which RelativeMovePacket reads (deltas and yaw/pitch).
     */
    public static PacketType getRelativeMoveType() {
        return PacketType.Play.Server.REL_ENTITY_MOVE_LOOK;
    }
}
