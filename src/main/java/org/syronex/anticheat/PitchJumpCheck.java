/*
 * Counts consecutive moves whose pitch change exceeds 2.5 degrees and exactly equals the previous
 * change. Ten in a row raise a flag; any other move decays.
 */
package org.syronex.anticheat;

public class PitchJumpCheck extends AbstractMovementCheck
{
  private static final String FLAG_MESSAGE = "".intern();
  private float lastAbsDelta;

  public PitchJumpCheck(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void handleMove(MovementData movement, long now)
  {
    int flagState = VerticalAccelCheck.getFlagState();
    boolean exempt = playerData.getTicksSinceUse() > 20 || playerData.isExempt();
    float absDelta = Math.abs(movement.getTo().getPitch() - movement.getFrom().getPitch());

    if (!exempt && absDelta > 2.5F && absDelta == this.lastAbsDelta) {
      // The cap at 10 means each further repeated change flags again.
      this.score = Math.min(10.0D, this.score + 1.0D);

      if (this.score >= 10.0D) {
        flag(String.format(FLAG_MESSAGE, absDelta));

        // With flagState 0, a flag is followed by the same decay used for non-matching moves.
        if (flagState == 0)
        {
          decay(0.5D);
          decay(0.001D);
        }
      }

    }
    else
    {
      decay(0.5D);
      decay(0.001D);
    }

    // Saved on every move, exempt or not, for the next equality test.
    this.lastAbsDelta = absDelta;
  }

  @Override
  public void handleEvent(Object event, long now)
  {
    handleMove((MovementData)event, now);
  }
}
