package org.syronex.anticheat;

/**
 * A check on a player's moves and rotations (category 3).
 */
public abstract class AbstractMovementCheck extends AbstractCheck {

    public AbstractMovementCheck(PlayerData playerData) {
        super(playerData, CheckSet.CATEGORY_BLOCK);
    }

    public abstract void handleMove(MovementData movement, long now);

    @Override
    public void handleEvent(Object event, long now) {
        handleMove((MovementData) event, now);
    }
}
