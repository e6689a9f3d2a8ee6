package org.syronex.anticheat;

/**
 * The settings file: the values the checks read, the menu sounds option and the messages.
 */
public class CheckSettings extends YamlSettings {
    static final ConfigEntry bufferLimit = new ConfigEntry("acceleration.buffer", 5.0D);
    static final ConfigEntry penaltyAmount = new ConfigEntry("acceleration.penalty-amount", 1.0D);
    static final ConfigEntry penaltyCount = new ConfigEntry("acceleration.penalty-count", 1);
    static final ConfigEntry aimSnapLegacy = new ConfigEntry("aim-snap.legacy", false);
    static final ConfigEntry placeDecay = new ConfigEntry("block-place.decay", 0.5D);
    static final ConfigEntry cancelPlacement = new ConfigEntry("block-place.cancel", true);
    static final ConfigEntry disabled = new ConfigEntry("disabled", false);
    static final ConfigEntry tolerance = new ConfigEntry("movement.tolerance", 0.001D);
    static final ConfigEntry maxBuffer = new ConfigEntry("movement.buffer", 5.0D);
    static final ConfigEntry varianceLimit = new ConfigEntry("repeated-value.variance", 1000.0D);
    static final ConfigEntry sprintFlyEnabled = new ConfigEntry("sprint-fly.enabled", true);
    static final ConfigEntry verticalPredictionTolerance = new ConfigEntry("vertical-prediction.tolerance", 0.001D);
    static final ConfigEntry verticalPredictionBuffer = new ConfigEntry("vertical-prediction.buffer", 5.0D);
    static final ConfigEntry verticalSpeedBuffer = new ConfigEntry("vertical-speed.buffer", 5.0D);
    static final ConfigEntry verticalSpeedPunishValue = new ConfigEntry("vertical-speed.punish-value", 1.0D);
    static final ConfigEntry verticalSpeedPunishLevel = new ConfigEntry("vertical-speed.punish-level", 1);
    static final ConfigEntry threshold = new ConfigEntry("water-speed.threshold", 0.1D);
    static final ConfigEntry flagLimit = new ConfigEntry("water-speed.flag-limit", 10.0D);
    static final ConfigEntry menuSounds = new ConfigEntry("menu-sounds", true);
    static final ConfigEntry alertsEnabled = new ConfigEntry("messages.alerts-enabled", "&aAlerts enabled.");
    static final ConfigEntry alertsDisabled = new ConfigEntry("messages.alerts-disabled", "&cAlerts disabled.");
    static final ConfigEntry setbacksEnabled = new ConfigEntry("messages.setback-monitoring-enabled", "&aSetback monitoring enabled.");
    static final ConfigEntry setbacksDisabled = new ConfigEntry("messages.setback-monitoring-disabled", "&cSetback monitoring disabled.");

    public CheckSettings() {
        super("settings");
        this.load();
    }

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

    public ConfigEntry getMenuSoundsOption() {
        return menuSounds;
    }
}
