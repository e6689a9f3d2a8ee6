// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): a packet field that cannot be read or written.
package com.comphenix.protocol.reflect;

public class FieldAccessException extends RuntimeException {
    public FieldAccessException(String message) {
        super(message);
    }
}
