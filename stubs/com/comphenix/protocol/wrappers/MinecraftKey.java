// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): a namespaced key (no 1.8 packet has one).
package com.comphenix.protocol.wrappers;

public class MinecraftKey {
    private final String prefix;
    private final String key;

    public MinecraftKey(String prefix, String key) {
        this.prefix = prefix;
        this.key = key;
    }

    public MinecraftKey(String key) {
        this("minecraft", key);
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getKey() {
        return this.key;
    }
}
