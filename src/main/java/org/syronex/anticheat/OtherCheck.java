package org.syronex.anticheat;

/**
 * Category 4 of CheckSet. No check extends it.
 */
public abstract class OtherCheck extends AbstractCheck {

    public OtherCheck(PlayerData playerData) {
        super(playerData, CheckSet.CATEGORY_OTHER);
    }
}
