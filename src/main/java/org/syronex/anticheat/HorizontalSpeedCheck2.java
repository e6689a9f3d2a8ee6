/*
 * Counts consecutive moves where yaw changes by more than 1.5 degrees and differs from the
 * previous yaw change, while pitch stays exactly unchanged and is not at 90. Thirty such moves in
 * a row raise a flag. Any other move resets the streak to 0 and decays.
 */
package org.syronex.anticheat;

public class HorizontalSpeedCheck2 extends AbstractMovementCheck
{
  private static final String FLAG_MESSAGE = "".intern();
  private float lastYawDelta;

  public HorizontalSpeedCheck2(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void handleMove(MovementData movement, long processTime)
  {
    int flagState = VerticalAccelCheck.getFlagState();

    boolean exempt = playerData.getTicksSinceUse() > 50 || playerData.isExempt();

    float yawDelta = Math.abs(movement.getTo().getYaw() - movement
      .getFrom().getYaw());
    float pitchDelta = Math.abs(movement.getTo().getPitch() - movement
      .getFrom().getPitch());

    if (!exempt && yawDelta > 1.5F && yawDelta != lastYawDelta && pitchDelta == 0.0F && abs(movement
      .getTo().getPitch()) != 90.0F) {
      // The score is capped at 30, so while it stays there every further qualifying move flags
      // again.
      this.score = Math.min(30.0D, this.score + 1.0D);

      if (this.score >= 30.0D) {
        flag(String.format(FLAG_MESSAGE, yawDelta));

        // With flagState 0 the streak restarts after a flag; otherwise it stays at 30.
        if (flagState == 0)
        {
          this.score = 0.0D;

          decay(5.0E-4D);
        }
      }
    }
    else
    {
      this.score = 0.0D;

      decay(5.0E-4D);
    }

    // Stored on exempt moves too, so the next comparison always uses the latest turn.
    this.lastYawDelta = yawDelta;
  }

  @Override
  public void handleEvent(Object event, long processTime)
  {
    handleMove((MovementData)event, processTime);
  }
}
