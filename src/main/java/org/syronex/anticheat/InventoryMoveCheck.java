package org.syronex.anticheat;

public class InventoryMoveCheck extends PairedActionCheck
{
  public InventoryMoveCheck(PlayerData playerData)
  {
    super(playerData, p -> (p instanceof AchievementPacket) && ((AchievementPacket)p).getAchievement() == Achievement.OPEN_INVENTORY_ACHIEVEMENT, p -> p instanceof SetSlotPacket);
  }
}
