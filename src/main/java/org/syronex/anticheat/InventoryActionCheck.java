/*
 * Records, for each qualifying inventory click, how many position packets passed since the
 * previous click. Each full batch of batchSize delays goes to the subclass's checkClicks, together
 * with a counter of other clicks. A SetSlotPacket records a delay, a position packet advances the
 * count, and an arm animation clears the set of already counted slots. isSupported limits the
 * check to protocol version 47 or lower.
 */
package org.syronex.anticheat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public abstract class InventoryActionCheck extends Check
{
  /**
   * Delays of the current batch, in position packets; cleared once the batch reaches batchSize.
   */
  private final List clickTimes;
  /**
   * Slots recorded since the last arm animation; further clicks on them count as empty clicks.
   */
  private final List seenIds;
  private final int batchSize;
  /**
   * Position packets seen since the last accepted SetSlotPacket.
   */
  private int swingsSinceClick;
  private int clickCounter;
  private ItemStack lastItem = new ItemStack(Material.AIR);

  private static int[] state;

  static
  {
    if (getState() != null) {
      setState(new int[1]);
    }
  }

  public InventoryActionCheck(PlayerData playerData, int batchSize)
  {
    super(playerData);

    this.batchSize = batchSize;

    this.clickTimes = new ArrayList(batchSize);
    this.seenIds = new ArrayList();

    if (getState() != null)
      Packet.setTracking(Packet.isTracking());
  }

  @Override
  public void handlePacket(Packet packet, long now) {
    int[] state = getState();

    // leaving this block early still runs the tracking update below
    checks:
    {
      if (packet instanceof SetSlotPacket) {
        SetSlotPacket setSlot = (SetSlotPacket)packet;

        // Only windows above 0 with mode 2, or mode 1 with button 0 or 1, are processed; other
        // packets return before the tracking update at the end.
        boolean validMode = (setSlot.getWindowId() > 0) && ((setSlot.getMode() == 2) || (((setSlot.getButton() == 0) || (setSlot.getButton() == 1)) && (setSlot.getMode() == 1)));

        if (!validMode) {
          return;
        }

        // A null or AIR item, or an already recorded slot, only increments the click counter.
        boolean emptyClick = (setSlot.getItem() == null) || (setSlot.getItem().getType() == Material.AIR) || (seenIds.contains(setSlot.getSlot()));

        if (emptyClick) {
          this.clickCounter += 1;
        }
        else {
          boolean isSwapped = setSlot.getItem().getType() != this.lastItem.getType();

          // A click more than 25 position packets after the previous one is not recorded. A click
          // with no packets in between is recorded only if the item type changed.
          if ((isSwapped || this.swingsSinceClick > 0) && (this.swingsSinceClick <= 25))
          {
            this.seenIds.add(setSlot.getSlot());
            this.clickTimes.add(this.swingsSinceClick);

            if (this.clickTimes.size() == this.batchSize) {
              checkClicks(this.clickTimes, this.clickCounter);

              this.clickTimes.clear();
              this.clickCounter = 0;
            }

          }

          if (state != null) {
            this.clickCounter += 1;
          }

        }

        if (setSlot.getItem() != null) {
          this.lastItem = setSlot.getItem();
        }
        // Reset for every accepted click, whether or not its delay was recorded.
        this.swingsSinceClick = 0;

        if (state == null) {
          break checks;
        }
      }

      if (packet instanceof PlayerPositionBase) {
        this.swingsSinceClick += 1;

        if (state == null) {
          break checks;
        }
      }

      if (packet instanceof ArmAnimationPacket)
        this.seenIds.clear();
    }

    if (Packet.isTracking())
      setState(new int[3]);
  }

  public abstract void checkClicks(List clickTimes, Integer lastClicks);

  @Override
  public boolean isSupported()
  {
    if (this.playerData == null) {
      return true;
    }

    return this.playerData.getProtocolVersion() <= 47;
  }

  @Override
  public void handleEvent(Object event, long now)
  {
    handlePacket((Packet)event, now);
  }

  public static void setState(int[] state)
  {
    InventoryActionCheck.state = state;
  }

  public static int[] getState()
  {
    return state;
  }
}
