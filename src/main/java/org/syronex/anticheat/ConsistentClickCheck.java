/*
 * Flags click batches whose timing is too regular. Each batch of 10 delays, counted in position
 * packets, has its standard deviation compared with a limit set by the mean.
 */
package org.syronex.anticheat;

import java.util.List;

public class ConsistentClickCheck extends InventoryActionCheck
{
  private static final String FLAG_MESSAGE = "".intern();

  public ConsistentClickCheck(PlayerData playerData)
  {
    super(playerData, 10);
  }

  @Override
  public void checkClicks(List clickTimes, Integer lastClicks)
  {
    double averageDelay = computeAverage(clickTimes);
    String[] table = LookupHolder.getLookupTable();
    double stdDev = deviation(clickTimes);
    // Example: a mean of 8 gives a limit of 0.575, and a mean of 5 gives 0.45.
    double flagRange = averageDelay >= 7.5D ? 0.575D : 0.45D;

    if (stdDev <= flagRange) {
      // A deviation at or under half the limit passes 1.5 to flag; otherwise it passes 0.75.
      double glitchReduction = stdDev <= flagRange / 2.0D ? 1.5D : 0.75D;

      flag(String.format(FLAG_MESSAGE, averageDelay, stdDev, lastClicks), glitchReduction);

      if (table == null) {
        return;
      }
      Packet.setTracking(Packet.isTracking());
    }

    // Non-flagging batches always decay.
    decay(0.175D);
  }
}
