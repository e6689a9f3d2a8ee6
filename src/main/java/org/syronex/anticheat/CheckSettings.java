/*
 * Declares the tunable values the checks read, each a ConfigEntry holding a path in the settings
 * file and a default, plus the menu sounds option and the alert and setback toggle messages. The
 * fields are static, so each new CheckSettings replaces every entry for the whole program. The
 * constructor creates all entries with their defaults and then calls load. Checks reach the values
 * through the static getters; getMenuSoundsOption is the only instance getter, and it returns the
 * same shared entry.
 */
package org.syronex.anticheat;

/**
 * The settings file: the values the checks read, the menu sounds option and the messages.
 */
public class CheckSettings extends YamlSettings {
    /**
     * All of these fields are null until the first CheckSettings is built, so a getter called
     * earlier returns null.
     */
    static ConfigEntry bufferLimit;
    static ConfigEntry penaltyAmount;
    static ConfigEntry penaltyCount;
    static ConfigEntry aimSnapLegacy;
    static ConfigEntry placeDecay;
    static ConfigEntry cancelPlacement;
    static ConfigEntry disabled;
    static ConfigEntry tolerance;
    static ConfigEntry maxBuffer;
    static ConfigEntry varianceLimit;
    static ConfigEntry sprintFlyEnabled;
    static ConfigEntry verticalPredictionTolerance;
    static ConfigEntry verticalPredictionBuffer;
    static ConfigEntry verticalSpeedBuffer;
    static ConfigEntry verticalSpeedPunishValue;
    static ConfigEntry verticalSpeedPunishLevel;
    static ConfigEntry threshold;
    static ConfigEntry flagLimit;
    static ConfigEntry menuSounds;
    static ConfigEntry alertsEnabled;
    static ConfigEntry alertsDisabled;
    static ConfigEntry setbacksEnabled;
    static ConfigEntry setbacksDisabled;

    public CheckSettings() {
        // The name given to YamlSettings marks this as the settings file, next to CheckConfig's
        // "checks" file.
        super("settings");
        // each settings object starts from the defaults, then reads the file
        bufferLimit = new ConfigEntry("acceleration.buffer", 5.0D);
        penaltyAmount = new ConfigEntry("acceleration.penalty-amount", 1.0D);
        // The penalty count has an int default, while the penalty amount above has a double one.
        penaltyCount = new ConfigEntry("acceleration.penalty-count", 1);
        aimSnapLegacy = new ConfigEntry("aim-snap.legacy", false);
        placeDecay = new ConfigEntry("block-place.decay", 0.5D);
        cancelPlacement = new ConfigEntry("block-place.cancel", true);
        // "disabled" is a top-level key that sits under no section.
        disabled = new ConfigEntry("disabled", false);
        tolerance = new ConfigEntry("movement.tolerance", 0.001D);
        maxBuffer = new ConfigEntry("movement.buffer", 5.0D);
        varianceLimit = new ConfigEntry("repeated-value.variance", 10.0D);
        sprintFlyEnabled = new ConfigEntry("sprint-fly.enabled", true);
        verticalPredictionTolerance = new ConfigEntry("vertical-prediction.tolerance", 0.001D);
        verticalPredictionBuffer = new ConfigEntry("vertical-prediction.buffer", 5.0D);
        verticalSpeedBuffer = new ConfigEntry("vertical-speed.buffer", 5.0D);
        verticalSpeedPunishValue = new ConfigEntry("vertical-speed.punish-value", 1.0D);
        // The punish level has an int default, paired with the double punish value above.
        verticalSpeedPunishLevel = new ConfigEntry("vertical-speed.punish-level", 1);
        // This field and getThreshold belong to the water-speed.threshold key, not to any check's
        // alert threshold in the checks file.
        threshold = new ConfigEntry("water-speed.threshold", 0.1D);
        flagLimit = new ConfigEntry("water-speed.flag-limit", 10.0D);
        menuSounds = new ConfigEntry("menu-sounds", true);
        // The message defaults keep Minecraft's & colour codes exactly as written.
        alertsEnabled = new ConfigEntry("messages.alerts-enabled", "&aAlerts enabled.");
        alertsDisabled = new ConfigEntry("messages.alerts-disabled", "&cAlerts disabled.");
        setbacksEnabled = new ConfigEntry("messages.setback-monitoring-enabled", "&aSetback monitoring enabled.");
        setbacksDisabled = new ConfigEntry("messages.setback-monitoring-disabled", "&cSetback monitoring disabled.");
        this.load();
    }

    /**
     * Each static getter returns the entry that the most recent constructor assigned, so the
     * values follow the latest CheckSettings built.
     */
    public static ConfigEntry getBufferLimit() { return bufferLimit; }
    public static ConfigEntry getPenaltyAmount() { return penaltyAmount; }
    public static ConfigEntry getPenaltyCount() { return penaltyCount; }
    public static ConfigEntry aimSnapLegacy() { return aimSnapLegacy; }
    public static ConfigEntry placeDecay() { return placeDecay; }
    public static ConfigEntry cancelPlacement() { return cancelPlacement; }
    public static ConfigEntry disabled() { return disabled; }
    public static ConfigEntry getTolerance() { return tolerance; }
    public static ConfigEntry getMaxBuffer() { return maxBuffer; }
    public static ConfigEntry getVarianceLimit() { return varianceLimit; }
    public static ConfigEntry sprintFlyEnabled() { return sprintFlyEnabled; }
    public static ConfigEntry getVerticalPredictionTolerance() { return verticalPredictionTolerance; }
    public static ConfigEntry getVerticalPredictionBuffer() { return verticalPredictionBuffer; }
    public static ConfigEntry getVerticalSpeedBuffer() { return verticalSpeedBuffer; }
    public static ConfigEntry getVerticalSpeedPunishValue() { return verticalSpeedPunishValue; }
    public static ConfigEntry getVerticalSpeedPunishLevel() { return verticalSpeedPunishLevel; }
    public static ConfigEntry getThreshold() { return threshold; }
    public static ConfigEntry getFlagLimit() { return flagLimit; }

    /**
     * Returns the static menu-sounds entry, so every instance sees the same option.
     */
    public ConfigEntry getMenuSoundsOption() {
        return menuSounds;
    }
}
