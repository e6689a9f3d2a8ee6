package org.syronex.anticheat;

/**
 * Category 4 of CheckRegistry2. No check extends it.
 */
public abstract class OtherCheck extends Check2 {

    public OtherCheck(PlayerData playerData) {
        super(playerData, 4);
    }
}
