/*
 * Serves as the base of category-2 checks: handleEvent casts each event to MovementData and passes
 * it to the subclass's handleMove.
 */
package org.syronex.anticheat;

/**
 * A check on a player's moves (category 2).
 */
public abstract class CombatCheck extends AbstractCheck {

    public CombatCheck(PlayerData playerData) {
        super(playerData, CheckSet.CATEGORY_COMBAT);
    }

    public abstract void handleMove(MovementData movement, long now);

    @Override
    public void handleEvent(Object event, long now) {
        handleMove((MovementData) event, now);
    }
}
