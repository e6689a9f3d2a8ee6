/*
 * Builds one check of each class listed in CheckRegistry.CHECK_CONSTRUCTORS, for a player or,
 * given null, as the prototype set, and sorts the enabled ones into per-category lists. Per-player
 * checks copy max violations, punishment, sensitivity and punishable from the prototype of the
 * same class, so the prototype set must be built first. Disabled or unsupported checks go into no
 * list at all, so findCheck returns null for them. While the static checkCache is non-null, a
 * check's category case falls through into every later list.
 */
package org.syronex.anticheat;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CheckSet {
    public static final int CATEGORY_INCOMING = 0;
    public static final int CATEGORY_PLAYER = 1;
    public static final int CATEGORY_COMBAT = 2;
    public static final int CATEGORY_BLOCK = 3;
    public static final int CATEGORY_OTHER = 4;
    /**
     * Every enabled check in constructor order; the category lists hold the same objects, not
     * copies.
     */
    private final List checks;
    private final List incomingChecks;
    private final List playerChecks;
    private final List combatChecks;
    private final List blockChecks;
    private final List otherChecks;
    /**
     * Shared by all CheckSets; while it is null each check is added only to its own category's
     * list.
     */
    private static Packet[] checkCache;

    public CheckSet(final PlayerData playerData) {
        // Read once before the loop; only this first value decides whether the final setFlagged
        // call runs.
        final Packet[] cache = getCheckCache();

        checks = new ArrayList<>();
        incomingChecks = new ArrayList<>();
        playerChecks = new ArrayList<>();
        combatChecks = new ArrayList<>();
        blockChecks = new ArrayList<>();
        otherChecks = new ArrayList<>();

        for (final Constructor constructor : (List<Constructor>) CheckRegistry.CHECK_CONSTRUCTORS) {
            // Read again for each constructor, because findCheck, called by AbstractCheck's
            // constructor and by the lines below, can replace the cache while this loop runs.
            final Packet[] currentCache = getCheckCache();

            try {
                // Each constructor takes only the PlayerData; with null the new check is a
                // prototype and AbstractCheck's constructor copies nothing.
                final AbstractCheck check = (AbstractCheck) constructor.newInstance(playerData);
                if (playerData != null) {
                    // AbstractCheck's constructor copies only enabled, threshold, silent and type,
                    // so these four settings are taken here from the prototype of the same class.
                    check.setMaxViolations(AntiCheat.getInstance().getCheckRegistry().getPrototypes().findCheck(check.getClass()).getMaxViolations());
                    check.setPunishment(AntiCheat.getInstance().getCheckRegistry().getPrototypes().findCheck(check.getClass()).getPunishment());
                    check.setSensitivity(AntiCheat.getInstance().getCheckRegistry().getPrototypes().findCheck(check.getClass()).getSensitivity());
                    check.setPunishable(AntiCheat.getInstance().getCheckRegistry().getPrototypes().findCheck(check.getClass()).getPunishable());
                }
                // isEnabled also requires isSupported, so a check that does not apply to this
                // player is dropped like a disabled one.
                if (!check.isEnabled()) {
                    continue;
                }

                // while the cache is set, each category also falls through into the following lists
                switch (check.getCategory()) {
                    case CATEGORY_INCOMING:
                        incomingChecks.add((Check) check);
                        if (currentCache == null) {
                            break;
                        }
                    case CATEGORY_PLAYER:
                        playerChecks.add((MovementCheck) check);
                        if (currentCache == null) {
                            break;
                        }
                    case CATEGORY_COMBAT:
                        combatChecks.add((CombatCheck) check);
                        if (currentCache == null) {
                            break;
                        }
                    case CATEGORY_BLOCK:
                        blockChecks.add((AbstractMovementCheck) check);
                        if (currentCache == null) {
                            break;
                        }
                    case CATEGORY_OTHER:
                        otherChecks.add((OtherCheck) check);
                        break;
                    default:
                        break;
                }
                // Every enabled check also goes into the flat list that findCheck and getChecks
                // use.
                checks.add(check);
            } catch (InstantiationException | InvocationTargetException | IllegalAccessException ex) {
                // A reflective failure skips only that one check, printing its stack trace; the
                // other checks are still built.
                ex.printStackTrace();
            }
        }

        if (cache != null) {
            Packet.setFlagged(Packet.isFlagged());
        }
    }

    public AbstractCheck findCheck(final Class<?> clazz) {
        getCheckCache();

        // Compares the exact runtime class, so a subclass of clazz does not match; the result is
        // null when no enabled check of that class is in this set.
        final Object found = this.checks.stream().filter(check -> check.getClass() == clazz).findFirst().orElse(null);
        // When Packet.isValid is false this sets the shared cache to a non-null array, which makes
        // every later CheckSet constructor fall through the category switch.
        if (!Packet.isValid()) {
            setCheckCache(new Packet[4]);
        }

        return (AbstractCheck) found;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change this set.
     */
    public List<AbstractCheck> getChecks() {
        return this.checks;
    }

    public List getIncomingChecks() {
        return this.incomingChecks;
    }

    public List getPlayerChecks() {
        return this.playerChecks;
    }

    public List getCombatChecks() {
        return this.combatChecks;
    }

    public List getBlockChecks() {
        return this.blockChecks;
    }

    public List getOtherChecks() {
        return this.otherChecks;
    }

    public static void setCheckCache(Packet[] checkCache) {
        CheckSet.checkCache = checkCache;
    }

    public static Packet[] getCheckCache() {
        return CheckSet.checkCache;
    }

    static {
        if (getCheckCache() != null) {
            setCheckCache(new Packet[4]);
        }
    }
}
