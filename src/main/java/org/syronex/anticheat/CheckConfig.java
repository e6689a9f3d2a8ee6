package org.syronex.anticheat;

/**
 * The checks file: whether each check is enabled, its threshold, whether it is silent and its type.
 */
public class CheckConfig extends YamlSettings {

    public CheckConfig() {
        super("checks");
    }

    public void loadDefaults() {
        for (final Check2 check : AntiCheat.getInstance().getArenaManager().getScanner().getChecks()) {
            this.setDefault("enabled." + check.getName(), check.isDefaultEnabled());
            this.setDefault("threshold." + check.getName(), check.getDefaultThreshold());
            this.setDefault("silent." + check.getName(), check.isDefaultSilent());
            this.setDefault("type." + check.getName(), check.getType().name());
        }
    }

    public void loadValues() {
        this.load();
        for (final Check2 check : AntiCheat.getInstance().getArenaManager().getScanner().getChecks()) {
            check.setEnabled(this.getBoolean("enabled." + check.getName(), check.isDefaultEnabled()));
            check.setThreshold(this.getDouble("threshold." + check.getName(), check.getDefaultThreshold()));
            check.setSilent(this.getBoolean("silent." + check.getName(), check.isDefaultSilent()));
            check.setType(CheckType.valueOf(this.getString("type." + check.getName(), check.getType().name())));
            this.setValue("enabled." + check.getName(), check.isEnabled());
            this.setValue("threshold." + check.getName(), check.getThreshold());
            this.setValue("silent." + check.getName(), check.isSilent());
            this.setValue("type." + check.getName(), check.getType().name());
        }
        this.save();
    }

    public String getString(final String path, final String def) {
        return this.config.getString(path, def);
    }
}
