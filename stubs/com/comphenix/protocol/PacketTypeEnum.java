// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the packet types of one side.
package com.comphenix.protocol;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class PacketTypeEnum implements Iterable<PacketType> {
    private final Set<PacketType> members = new LinkedHashSet<>();

    PacketType register(PacketType type) {
        this.members.add(type);
        return type;
    }

    public Set<PacketType> values() {
        return Collections.unmodifiableSet(this.members);
    }

    @Override
    public Iterator<PacketType> iterator() {
        return values().iterator();
    }
}
