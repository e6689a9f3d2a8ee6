package org.syronex.anticheat;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.atteo.classindex.IndexSubclasses;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Root of every check. The class index lists its subclasses, and CheckSet builds one of each per player
 * (and one prototype with no player data, whose settings the per-player copies take).
 * Category: 0 gets Packets, 1-3 get MovementData (CheckSet).
 */
@IndexSubclasses
public abstract class AbstractCheck implements Tracked {
    protected final PlayerData playerData;
    private final int category;

    // counters the checks keep themselves
    protected double score;
    protected double violations;
    protected double buffer;

    // the default alert threshold and the lowest level a decay reaches, set by some checks' constructors
    protected double violationThreshold;
    protected double violationFloor;

    private double violationLevel;
    private boolean enabled = true;
    private Double threshold;
    private boolean silent;
    private CheckType type;
    private CheckSettings settings;
    private int maxViolations = -1;
    private String punishment = "";
    private double sensitivity = 1.0D;
    private boolean punishable;

    public AbstractCheck(PlayerData playerData, int category) {
        this.playerData = playerData;
        this.category = category;
        this.type = CheckType.values()[category];
        if (playerData != null) {
            // a player's check starts from the prototype's settings, read from the checks file
            AbstractCheck prototype = AntiCheat.getInstance().getCheckRegistry().getPrototypes().findCheck(getClass());
            this.enabled = prototype.enabled;
            this.threshold = prototype.threshold;
            this.silent = prototype.silent;
            this.type = prototype.type;
        }
    }

    /** The one entry the dispatcher calls: a Packet for category 0, a MovementData for categories 1-3. */
    public abstract void handleEvent(Object event, long now);

    /** Whether the check applies to this player (true on the prototype, which has no player data). */
    public boolean isSupported() {
        return true;
    }

    /** Raises the violation level by one and alerts. */
    public void flag(String detail) {
        flag(detail, 1.0D);
    }

    /** Raises the violation level by weight and, unless silent or below the threshold, alerts with the detail. */
    public void flag(String detail, double weight) {
        if (!this.enabled) {
            return;
        }
        this.violationLevel += weight;
        if (!this.silent && this.violationLevel >= getThreshold()) {
            String message = this.playerData.getPlayer().getName() + " failed " + getName()
                    + " (x" + String.format(Locale.ROOT, "%.1f", this.violationLevel) + ")"
                    + (detail.isEmpty() ? "" : " " + detail);
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (AntiCheat.getInstance().getAlertToggles().isEnabled(player.getUniqueId())) {
                    player.sendMessage(message);
                }
            }
            Bukkit.getServer().getConsoleSender().sendMessage(message);
        }
        punishAt(this.maxViolations);
    }

    /** Raises the violation level by weight, alerts, and punishes once it reaches level. */
    public void punish(double weight, int level) {
        flag("", weight);
        punishAt(level);
    }

    /** Raises the violation level by weight without an alert, and punishes once it reaches level. */
    public void penalize(double weight, int level) {
        if (!this.enabled) {
            return;
        }
        this.violationLevel += weight;
        punishAt(level);
    }

    private void punishAt(double level) {
        if (this.punishable && level > 0 && this.violationLevel >= level && !this.punishment.isEmpty()) {
            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), this.punishment.replace("%player%", this.playerData.getPlayer().getName()));
            this.violationLevel = 0.0D;
        }
    }

    /** Lowers the violation level, not below the floor. */
    public void decay(double amount) {
        this.violationLevel = Math.max(this.violationFloor, this.violationLevel - amount);
    }

    /** Lowers the buffer, not below 0. */
    public void decayBuffer(double amount) {
        this.buffer = Math.max(0.0D, this.buffer - amount);
    }

    public double computeVariance(List samples) {
        double average = computeAverage(samples);
        double sum = 0.0D;
        for (Object sample : samples) {
            double difference = ((Number) sample).doubleValue() - average;
            sum += difference * difference;
        }
        return samples.isEmpty() ? 0.0D : sum / samples.size();
    }

    /** The standard deviation. */
    public double deviation(List samples) {
        return Math.sqrt(computeVariance(samples));
    }

    /** The share of distinct values among the samples. */
    public double sampleRatio(List samples) {
        return samples.isEmpty() ? 0.0D : (double) new HashSet(samples).size() / samples.size();
    }

    /** The greatest common divisor of two rotation changes, to within 0.001 (the mouse's step). */
    public double gcd(double a, double b) {
        if (a < b) {
            return gcd(b, a);
        }
        if (Math.abs(b) < 0.001D) {
            return a;
        }
        return gcd(b, a - Math.floor(a / b) * b);
    }

    /** The angle between two directions in degrees, 0 to 180. */
    public float angleDistance(float a, float b) {
        float difference = Math.abs(a - b) % 360.0F;
        return difference > 180.0F ? 360.0F - difference : difference;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public int getCategory() {
        return this.category;
    }

    public double getViolations() {
        return this.violationLevel;
    }

    public boolean isEnabled() {
        return this.enabled && isSupported();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDefaultEnabled() {
        return true;
    }

    public double getThreshold() {
        return this.threshold == null ? getDefaultThreshold() : this.threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public double getDefaultThreshold() {
        return this.violationThreshold;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isDefaultSilent() {
        return false;
    }

    public CheckType getType() {
        return this.type;
    }

    public void setType(CheckType type) {
        this.type = type;
    }

    public void setSettings(CheckSettings settings) {
        this.settings = settings;
    }

    public int getMaxViolations() {
        return this.maxViolations;
    }

    public void setMaxViolations(int maxViolations) {
        this.maxViolations = maxViolations;
    }

    public String getPunishment() {
        return this.punishment;
    }

    public void setPunishment(String punishment) {
        this.punishment = punishment;
    }

    public double getSensitivity() {
        return this.sensitivity;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    public boolean getPunishable() {
        return this.punishable;
    }

    public void setPunishable(boolean punishable) {
        this.punishable = punishable;
    }
}
