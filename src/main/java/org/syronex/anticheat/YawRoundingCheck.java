/*
 * Flags two consecutive yaw changes of the same whole number of degrees above 1 that are not
 * multiples of 1.5. Other moves clear the remembered value and decay.
 */
package org.syronex.anticheat;

public class YawRoundingCheck extends AbstractMovementCheck
{
  private float lastRoundedYaw;

  public YawRoundingCheck(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void handleMove(MovementData movement, long now)
  {
    int penalty = VerticalAccelCheck.getPenalty();

    boolean exempt = playerData.getTicksSinceUse() > 200 || (playerData.isExempt());

    float delta = Math.abs(movement.getTo().getYaw() - movement.getFrom().getYaw());

    // Example: 7 qualifies, while 6 is a multiple of 1.5 and 7.2 is not whole.
    if (!exempt && delta > 1.0F && Math.round(delta) == delta && delta % 1.5F != 0.0F) {
      if (delta == this.lastRoundedYaw) {
        flag(delta + "");
      }
      this.lastRoundedYaw = Math.round(delta);

      // With a nonzero penalty, the remembered value is cleared right after being set, so repeats
      // are caught only when the penalty is 0.
      if (penalty == 0) {
        return;
      }
    }

    this.lastRoundedYaw = 0.0F;
    decay(8.0E-4D);
  }

  @Override
  public void handleEvent(Object event, long processTime)
  {
    handleMove((MovementData)event, processTime);
  }
}
