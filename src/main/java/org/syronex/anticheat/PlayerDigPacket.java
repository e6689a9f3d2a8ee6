/*
 * Reads a dig packet's block position, face and dig status into plain fields, taking them from
 * five integers on legacy servers and from typed block position, enum and dig type fields
 * otherwise.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

import org.bukkit.util.Vector;

/**
 * Wrapper for PLAYER_DIGGING packet
 */
public class PlayerDigPacket extends Packet {
    private Vector position;
    private FaceDirection face;
    private ActionKind digStatus;

    public PlayerDigPacket() {
    }

    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        if (legacy) {
            StructureModifier integers = packet.getIntegers();
            this.position = new Vector(
                    ((Integer) integers.read(0)).intValue(),
                    ((Integer) integers.read(1)).intValue(),
                    ((Integer) integers.read(2)).intValue()
            );
            // The face number is wrapped into the FaceDirection range, so any nonnegative value
            // maps to a constant; a status beyond ActionKind's range throws
            // ArrayIndexOutOfBoundsException on the next line.
            this.face = FaceDirection.values()[((Integer) integers.read(3)).intValue() % FaceDirection.values().length];
            this.digStatus = ActionKind.values()[((Integer) integers.read(4)).intValue()];
        } else {
            BlockPosition blockPosition = packet.getBlockPositionModifier().read(0);
            this.position = new Vector(blockPosition.getX(), blockPosition.getY(), blockPosition.getZ());

            // Both enums are mapped by ordinal, so FaceDirection and ActionKind must keep the same
            // constant order as the packet's enums.
            this.face = FaceDirection.values()[((Enum) packet.getModifier().readSafely(1)).ordinal()];
            this.digStatus = ActionKind.values()[packet.getPlayerDigTypes().read(0).ordinal()];
        }
    }

    public Vector getPosition() {
        return this.position;
    }

    public FaceDirection getFace() {
        return this.face;
    }

    public ActionKind getDigStatus() {
        return this.digStatus;
    }
}
