/*
 * Hands DelayedPredicateCheck a predicate that matches only UseEntityPacket instances whose action
 * is ATTACK.
 */
package org.syronex.anticheat;

public class KillAuraCheck extends DelayedPredicateCheck
{
  public KillAuraCheck(PlayerData playerData)
  {
    super(playerData, p -> (p instanceof UseEntityPacket) && ((UseEntityPacket)p).getAction() == ActionType.ATTACK);
  }
}
