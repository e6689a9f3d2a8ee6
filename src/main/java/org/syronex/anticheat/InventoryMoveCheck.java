/*
 * Flags an open-inventory client command that follows a SetSlotPacket before the next position
 * packet.
 */
package org.syronex.anticheat;

public class InventoryMoveCheck extends PairedActionCheck
{
  public InventoryMoveCheck(PlayerData playerData)
  {
    super(playerData, p -> (p instanceof ClientCommandPacket) && ((ClientCommandPacket)p).getAchievement() == Achievement.OPEN_INVENTORY_ACHIEVEMENT, p -> p instanceof SetSlotPacket);
  }
}
