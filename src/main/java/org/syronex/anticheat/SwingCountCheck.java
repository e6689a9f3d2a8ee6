/*
 * Counts the samples above 3 in each list from SampleCollectorCheck and flags when fewer than 8
 * qualify. Decay follows unless GuardHolder's guard is null after a flag.
 */
package org.syronex.anticheat;

import java.util.List;

public class SwingCountCheck extends SampleCollectorCheck
{
  private static final String FLAG_MESSAGE = "".intern();

  public SwingCountCheck(PlayerData playerData)
  {
    super(playerData, 1000, true, true);
  }

  @Override
  public void evaluateSamples(List samples)
  {
    int[] guard = GuardHolder.getGuard();

    this.evaluating = true;

    int longIntervals = (int)samples.stream().filter(sample -> ((Integer)sample).intValue() > 3).count();

    if (longIntervals < 8) {
      flag(String.format(FLAG_MESSAGE, longIntervals));

      if (guard == null) {
        return;
      }
    }

    decay(0.8D);
  }
}
