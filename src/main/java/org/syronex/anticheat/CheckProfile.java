package org.syronex.anticheat;

/**
 * What CheckData reads from the check it describes.
 */
public interface CheckProfile {

    static boolean isReady() {
        return true;
    }

    String getName();

    boolean isEnabled();
}
