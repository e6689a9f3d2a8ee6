package org.syronex.anticheat;

import java.util.concurrent.atomic.AtomicBoolean;

public class AimAssistCheck extends AbstractMovementCheck
{
  public AimAssistCheck(PlayerData playerData)
  {
    super(playerData);
  }

  @Override
  public void checkRotation(MovementData movement, long processTime)
  {
    boolean tpsLow = UseEntityListener.getPing() > 20 || Messages.hasEffect(3);

    int entityId = UseEntityListener.getEntityId();
    PlayerMovementData targetMovement = (PlayerMovementData)FaceDirection.getRecords().get(entityId);

    if (!tpsLow) {
      if (targetMovement != null) {
        MotionState motion = Messages.getMovementState();
        AtomicBoolean onDirectFieldOfView = new AtomicBoolean(false);
        float deltaComponent = movement.getTo().getYaw();
        float degreesDelta = Math.abs(deltaComponent - movement.getFrom().getYaw());

        if (degreesDelta > 0.25D) {
          targetMovement.getQueue().forEach(entry -> {
            PositionSample ticks = (PositionSample)entry;
            double endX = ticks.getX() - motion.getX();
            double endZ = ticks.getZ() - motion.getZ();

            float yaw = (float)(Math.toDegrees(Math.atan2(endZ, endX)) - 90.0D);

            float differenceInYaw = angleDifference(yaw, deltaComponent);

            if (differenceInYaw == 0.0F) {
              onDirectFieldOfView.set(true);

              completeCheck();
            }
          });
        }

        if (!onDirectFieldOfView.get())
          decayScore(0.001D);
      }
    }
  }

  @Override
  public void handleEvent(Object event, long processTime)
  {
    checkRotation((MovementData)event, processTime);
  }
}
