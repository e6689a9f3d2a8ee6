/*
 * Base class for the packet wrappers, whose subclasses override handle to copy fields out of the
 * container. Each instance keeps the server's Minecraft version, read from the plug-in when the
 * instance is created. The class also holds process-wide static boolean flags with plain
 * accessors. These flags are shared by every wrapper and every thread.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.utility.MinecraftVersion;

/**
 * Base of every packet wrapper. PacketRegistry creates one per packet and calls handle, which the
 * wrappers override to read their fields.
 */
public class Packet {
    // A 1.7 server: the wrappers read the 1.7 layouts. Set when the plug-in starts.
    public static boolean legacy;

    /**
     * Read from AntiCheat when the wrapper is constructed, so the plug-in instance must exist
     * before any wrapper is built.
     */
    protected final MinecraftVersion version = AntiCheat.getInstance().getMinecraftVersion();

    // Obfuscator guards. Each starts with the value on which the code it guards takes its real path.
    private static boolean valid = true;
    /**
     * stale, active, ready, nextState, reset, resetKey and flagSet have no setter, and nothing in
     * this class writes them, so their getters always return the initial values.
     */
    private static boolean stale;
    private static boolean flagged;
    private static boolean enabled = true;
    private static boolean active = true;
    private static boolean guarded;
    private static boolean ready;
    private static boolean settled;
    /**
     * legacyGuard is separate from the public legacy field; configure and setLegacy both write it,
     * and isLegacy reads it.
     */
    private static boolean legacyGuard;
    private static boolean toggled;
    private static boolean tracking;
    private static boolean nextState;
    private static boolean sent;
    private static boolean reset;
    private static boolean resetKey;
    private static boolean flagSet = true;
    private static boolean flag;
    private static boolean state;

    public Packet() {
    }

    /**
     * Does nothing by default, so a wrapper that doesn't override it keeps its fields at their
     * defaults.
     */
    public void handle(PacketEvent event, PacketContainer container) {
    }

    public static boolean isValid() {
        return valid;
    }

    public static void setValid(boolean value) {
        valid = value;
    }

    public static boolean isStale() {
        return stale;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static void setFlagged(boolean value) {
        flagged = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isGuarded() {
        return guarded;
    }

    public static void setGuarded(boolean value) {
        guarded = value;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean getSettled() {
        return settled;
    }

    public static void setSettled(boolean value) {
        settled = value;
    }

    public static void configure(boolean value) {
        legacyGuard = value;
    }

    public static boolean isLegacy() {
        return legacyGuard;
    }

    public static void setLegacy(boolean value) {
        legacyGuard = value;
    }

    public static boolean isToggled() {
        return toggled;
    }

    public static void setToggled(boolean value) {
        toggled = value;
    }

    public static boolean isTracking() {
        return tracking;
    }

    public static void setTracking(boolean value) {
        tracking = value;
    }

    public static boolean getNextState() {
        return nextState;
    }

    public static boolean isSent() {
        return sent;
    }

    public static void setSent(boolean value) {
        sent = value;
    }

    public static boolean shouldReset() {
        return reset;
    }

    public static boolean shouldResetKey() {
        return resetKey;
    }

    public static boolean isFlagSet() {
        return flagSet;
    }

    public static boolean getFlag() {
        return flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean getState() {
        return state;
    }

    public static void setState(boolean value) {
        state = value;
    }
}
