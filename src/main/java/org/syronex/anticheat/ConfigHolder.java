/*
 * Holds one CheckSettings and one CheckConfig per holder and hands out the single Messages
 * constant; the static packet array starts empty and nothing in this class reassigns it.
 */
package org.syronex.anticheat;

/**
 * The plug-in's settings files.
 */
public class ConfigHolder {
    private static Packet[] packetArray = new Packet[0];
    private final CheckSettings settings = new CheckSettings();
    private final CheckConfig loader = new CheckConfig();

    public CheckConfig getLoader() {
        return this.loader;
    }

    public CheckSettings getSettings() {
        return this.settings;
    }

    public Messages getMessages() {
        return Messages.INSTANCE;
    }

    public static Packet[] getPacketArray() {
        return packetArray;
    }
}
