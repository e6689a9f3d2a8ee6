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
            this.setDefault(check.getName() + ".enabled", check.isDefaultEnabled());
            this.setDefault(check.getName() + ".threshold", check.getDefaultThreshold());
            this.setDefault(check.getName() + ".silent", check.isDefaultSilent());
            this.setDefault(check.getName() + ".type", check.getType().name());
        }
    }

    public void loadValues() {
        this.load();
        for (final Check2 check : AntiCheat.getInstance().getArenaManager().getScanner().getChecks()) {
            check.setEnabled(this.getBoolean(check.getName() + ".enabled", check.isDefaultEnabled()));
            check.setThreshold(this.getDouble(check.getName() + ".threshold", check.getDefaultThreshold()));
            check.setSilent(this.getBoolean(check.getName() + ".silent", check.isDefaultSilent()));
            check.setType(CheckType.valueOf(this.getString(check.getName() + ".type", check.getType().name())));
            this.setValue(check.getName() + ".enabled", check.isEnabled());
            this.setValue(check.getName() + ".threshold", check.getThreshold());
            this.setValue(check.getName() + ".silent", check.isSilent());
            this.setValue(check.getName() + ".type", check.getType().name());
        }
        this.save();
    }

    public String getString(final String path, final String def) {
        return this.config.getString(path, def);
    }
}
