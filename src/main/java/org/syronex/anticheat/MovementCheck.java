/*
 * Base for player-category checks that cast each event to MovementData and pass it to the
 * subclass's handleMove.
 */
package org.syronex.anticheat;

public abstract class MovementCheck extends AbstractCheck
{
  public MovementCheck(PlayerData playerData)
  {
    super(playerData, CheckSet.CATEGORY_PLAYER);
  }

  public abstract void handleMove(MovementData movement, long now);

  @Override
  public void handleEvent(Object event, long now)
  {
    handleMove((MovementData)event, now);
  }
}
