/*
 * Hands DelayedPredicateCheck a predicate that matches only BlockChangePacket instances.
 */
package org.syronex.anticheat;

public class BlockBreakCheck extends DelayedPredicateCheck
{
  public BlockBreakCheck(PlayerData playerData)
  {
    super(playerData, p -> p instanceof BlockChangePacket);
  }
}
