/*
 * Predicts each move's speed from the previous one, using a friction multiplier and an
 * acceleration adjusted by Depth Strider. When the actual speed beats the prediction by more than
 * the configured threshold, a score grows by the excess. Moves shortly after ground, speed or
 * velocity changes are exempt, as are moves while flying or allowed to fly and moves by legacy or
 * exempt players. A flag fires once the score reaches the configured flag limit.
 */
package org.syronex.anticheat;

import org.bukkit.enchantments.Enchantment;

public class WaterSpeedCheck extends CombatCheck
{
  private double lastSpeed;
  private int airTicks;
  private static int flagState;

  static
  {
    if (getFlagState() != 0)
      setFlagState(118);
  }

  public WaterSpeedCheck(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void handleMove(MovementData movementData, long now)
  {
    int state = getFlagState();

    boolean exempt = playerData.getGroundTicks() <= 5 || playerData.getTicksSinceSpeedChange() <= 10 || (playerData.isFlying()) || playerData.isExempt() || playerData.getTicksSinceVelocity() <= 10 || playerData.getServerState().isAllowFlight() || (playerData.isLegacy());

    double moveSpeed = movementData.getSpeed();

    float genericMultiplier = 0.8F;
    float expectedGenericA = 0.02F;
    float depthHoverStrider = 0.0F;

    if (playerData.getPlayer().getInventory().getBoots() != null) {
      depthHoverStrider = this.playerData.getPlayer().getInventory().getBoots()
        .getEnchantmentLevel(Enchantment.DEPTH_STRIDER);
    }

    if (this.playerData.getPlayer().getInventory().getHelmet() != null) {
      depthHoverStrider = Math.max(depthHoverStrider, this.playerData.getPlayer().getInventory().getHelmet()
        .getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
    }
    // The enchantment level is clamped to 3 and halved when the previous position was off the
    // ground.
    if (depthHoverStrider > 3.0F)
      depthHoverStrider = 3.0F;
    if (!(movementData.getFrom().isOnGround())) {
      depthHoverStrider *= 0.5F;
    }
    if (depthHoverStrider > 0.0F) {
      // Example: level 3 on the ground moves the multiplier from 0.8 to 0.546 and the acceleration
      // from 0.02 to the player's movement speed; level 1.5 goes halfway, giving a multiplier of
      // 0.673.
      genericMultiplier += (0.54600006F - genericMultiplier) * depthHoverStrider / 3.0F;
      expectedGenericA = (float)(expectedGenericA + (playerData.getMovementSpeed() - expectedGenericA) * depthHoverStrider / 3.0D);
    }

    // Example: a last speed of 0.2 with no enchantment gives 0.2*0.8+0.02+0.014 = 0.194.
    double expectedSpeed = this.lastSpeed * genericMultiplier + expectedGenericA + 0.014D;

    double difference = moveSpeed - expectedSpeed;

    double threshold = ((Double)CheckSettings.getThreshold().getValue()).doubleValue();

    // Server TPS of 5 or below widens the threshold by 0.125.
    if (playerData.getServerTps() <= 5) {
      threshold += 0.125D;
    }

    if (!exempt && this.airTicks >= 1 && difference > threshold) {
      // Each violation adds ten times the excess, but at least 1, capped at the flag limit.
      this.score = Math.min(((Double)CheckSettings.getFlagLimit().getValue()).doubleValue(), this.score + Math.max(1.0D, difference * 10.0D));

      if (this.score >= ((Double)CheckSettings.getFlagLimit().getValue()).doubleValue())
      {
        flag("");

        if (state != 0)
        {
          Packet.setTracking(Packet.getNextState());

          decay(0.05D);
        }
      }

    }
    else {
      decay(0.05D);
    }

    // Counts moves while the player's air ticks are at most 1 and resets otherwise; a flag needs
    // at least one such move.
    this.airTicks = (playerData.getAirTicks() > 1 ? 0 : this.airTicks + 1);
    // Floored at 0.085, so a stop still gives a nonzero base for the next prediction.
    this.lastSpeed = Math.max(0.085D, moveSpeed);
  }

  @Override
  public void handleEvent(Object event, long now)
  {
    handleMove((MovementData)event, now);
  }

  public static void setFlagState(int flagState)
  {
    WaterSpeedCheck.flagState = flagState;
  }

  public static int getFlagState()
  {
    return flagState;
  }

  public static int getPenalty()
  {
    return getFlagState() == 0 ? 78 : 0;
  }
}
