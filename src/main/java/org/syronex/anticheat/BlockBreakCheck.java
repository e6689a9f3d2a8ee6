package org.syronex.anticheat;

public class BlockBreakCheck extends PredicateCheck
{
  public BlockBreakCheck(PlayerData playerData)
  {
    super(playerData, p -> p instanceof BlockChangePacket);
  }
}
