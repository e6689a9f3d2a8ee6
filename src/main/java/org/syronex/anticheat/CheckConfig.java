/*
 * Maps each prototype check's settings to keys of the form "<setting>.<check name>" in the checks
 * file. loadDefaults registers every prototype's built-in values as defaults. loadValues, only
 * after a successful load, reads each key back into the prototype, keeping the check's current
 * value when a key is absent, then writes the effective values back and saves. Per-player checks
 * copy these settings from the prototypes when they are built, so loadValues has to run before
 * players' CheckSets exist to take effect for them.
 */
package org.syronex.anticheat;

/**
 * The checks file: whether each check is enabled, its threshold, whether it is silent, its type, its max violations,
 * its punishment (a console command, %player% for the player's name) and whether it punishes.
 */
public class CheckConfig extends YamlSettings {

    public CheckConfig() {
        super("checks");
    }

    public void loadDefaults() {
        for (final AbstractCheck check : AntiCheat.getInstance().getCheckRegistry().getPrototypes().getChecks()) {
            this.setDefault("enabled." + check.getName(), check.isDefaultEnabled());
            this.setDefault("threshold." + check.getName(), check.getDefaultThreshold());
            this.setDefault("silent." + check.getName(), check.isDefaultSilent());
            this.setDefault("type." + check.getName(), check.getType().name());
            this.setDefault("max-violations." + check.getName(), check.getMaxViolations());
            this.setDefault("punishment." + check.getName(), check.getPunishment());
            this.setDefault("punishable." + check.getName(), check.getPunishable());
        }
    }

    public void loadValues() {
        // On a failed load nothing is applied or saved, so the prototypes keep the values their
        // constructors set.
        if (!this.load()) {
            return;
        }
        for (final AbstractCheck check : AntiCheat.getInstance().getCheckRegistry().getPrototypes().getChecks()) {
            check.setEnabled(this.getBoolean("enabled." + check.getName(), check.isDefaultEnabled()));
            check.setThreshold(this.getDouble("threshold." + check.getName(), check.getDefaultThreshold()));
            check.setSilent(this.getBoolean("silent." + check.getName(), check.isDefaultSilent()));
            // valueOf throws IllegalArgumentException for a name that is not a CheckType constant,
            // which stops the loop for the remaining checks.
            check.setType(CheckType.valueOf(this.getString("type." + check.getName(), check.getType().name())));
            check.setMaxViolations(this.getInt("max-violations." + check.getName(), check.getMaxViolations()));
            check.setPunishment(this.getString("punishment." + check.getName(), check.getPunishment()));
            check.setPunishable(this.getBoolean("punishable." + check.getName(), check.getPunishable()));
            // Writing back isEnabled, which also requires isSupported, and getThreshold, which
            // falls back to the default threshold when none is set, puts every setting of every
            // check into the saved file.
            this.setValue("enabled." + check.getName(), check.isEnabled());
            this.setValue("threshold." + check.getName(), check.getThreshold());
            this.setValue("silent." + check.getName(), check.isSilent());
            this.setValue("type." + check.getName(), check.getType().name());
            this.setValue("max-violations." + check.getName(), check.getMaxViolations());
            this.setValue("punishment." + check.getName(), check.getPunishment());
            this.setValue("punishable." + check.getName(), check.getPunishable());
        }
        this.save();
    }

    /**
     * Delegates to the underlying config's getString, passing def as the fallback.
     */
    public String getString(final String path, final String def) {
        return this.config.getString(path, def);
    }
}
