/*
 * Reads the packet's first four boolean fields, in order, as invulnerable, flying, allow-flight
 * and instant-build. It keeps them for the getters until the next handle call.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class PlayerFlagsPacket extends Packet {

    private boolean invulnerable;
    private boolean flying;
    private boolean allowFlight;
    private boolean instantBuild;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Boolean> booleans = packet.getBooleans();
        // The read order fixes the mapping, so reordering these reads would swap what the getters
        // return.
        this.invulnerable = booleans.read(0);
        this.flying = booleans.read(1);
        this.allowFlight = booleans.read(2);
        this.instantBuild = booleans.read(3);
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public boolean isFlying() {
        return this.flying;
    }

    public boolean isAllowFlight() {
        return this.allowFlight;
    }

    public boolean isInstantBuild() {
        return this.instantBuild;
    }

}
