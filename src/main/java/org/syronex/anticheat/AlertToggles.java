/*
 * Keeps the UUIDs of players who turned alerts on, in a concurrent set that toggle flips and
 * isEnabled reads.
 */
package org.syronex.anticheat;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The players who turned alerts on.
 */
public class AlertToggles {
    private final Set<UUID> enabled = ConcurrentHashMap.newKeySet();

    public void toggle(final UUID uuid) {
        // remove returns false when the UUID was absent, so a single call both turns alerts off
        // and detects when to turn them on.
        if (!this.enabled.remove(uuid)) {
            this.enabled.add(uuid);
        }
    }

    public boolean isEnabled(final UUID uuid) {
        return this.enabled.contains(uuid);
    }
}
