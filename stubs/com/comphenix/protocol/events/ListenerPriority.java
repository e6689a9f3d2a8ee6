// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the order listeners see a packet in.
package com.comphenix.protocol.events;

public enum ListenerPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
