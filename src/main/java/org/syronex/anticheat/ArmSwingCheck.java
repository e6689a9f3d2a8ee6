/*
 * Flags an IntegerValuePacket that follows a BlockChangePacket before any position packet.
 */
package org.syronex.anticheat;

public class ArmSwingCheck extends PairedActionCheck
{
  public ArmSwingCheck(PlayerData playerData)
  {
    super(playerData, p -> p instanceof IntegerValuePacket, p -> p instanceof BlockChangePacket);
  }
}
