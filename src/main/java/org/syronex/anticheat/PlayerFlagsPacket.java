package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class PlayerFlagsPacket extends Packet {

    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Boolean> booleans = packet.getBooleans();
        this.flagOne = booleans.read(0);
        this.flagTwo = booleans.read(1);
        this.flagThree = booleans.read(2);
        this.flagFour = booleans.read(3);
    }

    public boolean getFlagOne() {
        return this.flagOne;
    }

    public boolean getFlagTwo() {
        return this.flagTwo;
    }

    public boolean getFlagThree() {
        return this.flagThree;
    }

    public boolean getFlagFour() {
        return this.flagFour;
    }

}
