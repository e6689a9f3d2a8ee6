// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the packet types one listener sees.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Collections;
import java.util.Set;

public class ListeningWhitelist {
    private final ListenerPriority priority;
    private final Set<PacketType> types;

    public ListeningWhitelist(ListenerPriority priority, Set<PacketType> types) {
        this.priority = priority;
        this.types = Collections.unmodifiableSet(types);
    }

    public ListenerPriority getPriority() {
        return this.priority;
    }

    public Set<PacketType> getTypes() {
        return this.types;
    }
}
