package org.syronex.anticheat;

public class YawRoundingCheck extends AbstractMovementCheck
{
  private float lastRoundedYaw;

  public YawRoundingCheck(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void checkRotation(MovementData movement, long now)
  {
    int penalty = VerticalAccelCheck.getPenalty();

    boolean verbose = UseEntityListener.getPing() > 200 || (Messages.isExempt());

    float delta = Math.abs(movement.getTo().getYaw() - movement.getFrom().getYaw());

    if (!verbose && delta > 1.0F && Math.round(delta) == delta && delta % 1.5F != 0.0F) {
      if (delta == this.lastRoundedYaw) {
        flag(delta + "");
      }
      this.lastRoundedYaw = Math.round(delta);

      if (penalty == 0) {
        return;
      }
    }

    this.lastRoundedYaw = 0.0F;
    decayScore(8.0E-4D);
  }

  @Override
  public void handleEvent(Object event, long processTime)
  {
    checkRotation((MovementData)event, processTime);
  }
}
