/*
 * Exposes a name and an enabled state, matching methods that AbstractCheck defines.
 */
package org.syronex.anticheat;

public interface Checkable {

    String getName();

    boolean isEnabled();
}
