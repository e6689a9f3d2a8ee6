/*
 * Defines three alert severity levels, LOW, MEDIUM and HIGH, ordered by ordinal.
 */
package org.syronex.anticheat;

public enum AlertSeverity {
    LOW,
    MEDIUM,
    HIGH
}
