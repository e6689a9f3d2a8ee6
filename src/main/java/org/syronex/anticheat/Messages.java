/*
 * A single-constant enum that reads the alert and setback messages from CheckSettings entries and
 * turns '&' colour codes into chat colours. The alert messages are static methods; the setback
 * ones are called through INSTANCE.
 */
package org.syronex.anticheat;

import org.bukkit.ChatColor;

/**
 * The messages the commands send, read from the settings file.
 */
public enum Messages {
    INSTANCE;

    public static String alertsEnabled() {
        return color(CheckSettings.alertsEnabled);
    }

    public static String alertsDisabled() {
        return color(CheckSettings.alertsDisabled);
    }

    public String setbackMonitoringEnabled() {
        return color(CheckSettings.setbacksEnabled);
    }

    public String setbackMonitoringDisabled() {
        return color(CheckSettings.setbacksDisabled);
    }

    private static String color(final ConfigEntry entry) {
        // String.valueOf turns a null value into the text "null" instead of failing.
        return ChatColor.translateAlternateColorCodes('&', String.valueOf(entry.getValue()));
    }
}
