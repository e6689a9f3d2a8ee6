package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

/**
 * The client's flying packet, sent every tick. A bare FLYING packet only carries onGround; the
 * position and look packets extend this class and fill the rest.
 */
public class PlayerPositionBase extends Packet {
    protected boolean onGround;
    protected boolean hasPosition;
    protected boolean hasRotation;
    protected double x;
    protected double y;
    protected double z;
    protected float yaw;
    protected float pitch;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.onGround = packet.getBooleans().read(0);
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public boolean hasPosition() {
        return this.hasPosition;
    }

    public boolean hasRotation() {
        return this.hasRotation;
    }
}
