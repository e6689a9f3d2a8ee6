/*
 * Flags when the player's new yaw points exactly at one of the queued position samples of the
 * entity they target, and decays the violation level otherwise. Moves are skipped when
 * getTicksSinceUse is above 20 or effect 3 is active. The target's record is looked up by entity
 * id, and every queued sample is compared.
 */
package org.syronex.anticheat;

import java.util.concurrent.atomic.AtomicBoolean;

public class AimAssistCheck extends AbstractMovementCheck
{
  public AimAssistCheck(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void handleMove(MovementData movement, long processTime)
  {
    boolean exempt = playerData.getTicksSinceUse() > 20 || playerData.hasEffect(3);

    int entityId = playerData.getTargetEntityId();
    PlayerMovementData targetMovement = (PlayerMovementData)playerData.getRecords().get(entityId);

    if (!exempt) {
      if (targetMovement != null) {
        MotionState motion = playerData.getTo();
        AtomicBoolean onDirectFieldOfView = new AtomicBoolean(false);
        float deltaComponent = movement.getTo().getYaw();
        float degreesDelta = Math.abs(deltaComponent - movement.getFrom().getYaw());

        // Only turns larger than 0.25 degrees are compared against the target's samples.
        if (degreesDelta > 0.25D) {
          targetMovement.getQueue().forEach(entry -> {
            PositionSample ticks = (PositionSample)entry;
            double endX = ticks.getX() - motion.getX();
            double endZ = ticks.getZ() - motion.getZ();

            // Subtracting 90 shifts the atan2 angle, which is measured from the +X axis, so it can
            // be compared with the reported yaw.
            float yaw = (float)(Math.toDegrees(Math.atan2(endZ, endX)) - 90.0D);

            float differenceInYaw = angleDistance(yaw, deltaComponent);

            if (differenceInYaw == 0.0F) {
              onDirectFieldOfView.set(true);

              flag("");
            }
          });
        }

        // Decay also runs when the turn was too small to test.
        if (!onDirectFieldOfView.get())
          decay(0.001D);
      }
    }
  }

  @Override
  public void handleEvent(Object event, long processTime)
  {
    handleMove((MovementData)event, processTime);
  }
}
