package org.syronex.anticheat;

/**
 * Hands DelayedPredicateCheck a predicate that matches only UseEntityPacket instances whose action
 * is ATTACK.
 */
public class ReachCheck extends DelayedPredicateCheck
{
  public ReachCheck(PlayerData playerData)
  {
    super(playerData, p -> (p instanceof UseEntityPacket) && ((UseEntityPacket)p).getAction() == ActionType.ATTACK);
  }
}
