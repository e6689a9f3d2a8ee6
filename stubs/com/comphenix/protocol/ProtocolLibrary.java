// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): where plug-ins get the manager.
package com.comphenix.protocol;

public class ProtocolLibrary {
    private static ProtocolManager manager;

    /** Null until the host enables the ProtocolLib plug-in, and again after it is disabled. */
    public static ProtocolManager getProtocolManager() {
        return manager;
    }

    static void init(ProtocolManager protocolManager) {
        manager = protocolManager;
    }
}
