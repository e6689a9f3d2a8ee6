/*
 * Flags rotations whose pitch change shares a large common divisor with the previous one. When yaw
 * moves over 1 degree and pitch between 0.5 and 15, a divisor above 0.615 raises a score, and 20
 * such moves flag. The static flagState, set to 56 at class load when still 0, is read by other
 * checks to decide whether to decay after flagging.
 */
package org.syronex.anticheat;

public class VerticalAccelCheck extends AbstractMovementCheck
{
  private static final String FLAG_MESSAGE = "".intern();
  private float lastPitchDelta;
  private static int flagState;

  static
  {
    if (getFlagState() == 0)
      setFlagState(56);
  }

  public VerticalAccelCheck(PlayerData playerData)
  {
    super(playerData);
  }

  public void handleMove(MovementData movement, long processTime)
  {
    int flagState = getFlagState();

    boolean exempt = playerData.getTicksSinceUse() > 10 || playerData.isExempt();
    float yawDelta = Math.abs(movement.getTo().getYaw() - movement
      .getFrom().getYaw());
    float pitchDelta = Math.abs(movement.getTo().getPitch() - movement
      .getFrom().getPitch());
    // Computed on every move, though it is used only inside the rotation window.
    double divisor = gcd(pitchDelta, this.lastPitchDelta);

    // Moves outside this window neither raise the score nor decay.
    if (!exempt && yawDelta > 1.0F && pitchDelta > 0.5D && pitchDelta < 15.0F)
    {
      if (divisor > 0.615D) {
        this.score = Math.min(20.0D, this.score + 1.0D);

        if (this.score >= 20.0D) {
          flag(String.format(FLAG_MESSAGE, divisor));

          if (flagState == 0)
          {
            decay(1.25D);
          }
        }

      }
      else
        decay(1.25D);

    }

    // Updated on every move, so the divisor always pairs consecutive pitch changes.
    this.lastPitchDelta = pitchDelta;
  }

  @Override
  public void handleEvent(Object event, long processTime)
  {
    handleMove((MovementData)event, processTime);
  }

  public static void setFlagState(int flagState)
  {
    VerticalAccelCheck.flagState = flagState;
  }

  public static int getFlagState()
  {
    return flagState;
  }

  /**
   * Returns 16 when flagState is 0, otherwise 0; YawRoundingCheck reads this value.
   */
  public static int getPenalty() {
    return getFlagState() == 0 ? 16 : 0;
  }
}
