/*
 * Configures a toggle check whose first predicate matches attack use-entity packets and whose
 * second matches position packets.
 */
package org.syronex.anticheat;

public class AttackPredicateCheck extends ToggleCheck {

    public AttackPredicateCheck(PlayerData data) {
        super(data, (packet -> packet instanceof UseEntityPacket
                && ((UseEntityPacket) packet).getAction() == ActionType.ATTACK),
                (packet -> packet instanceof PositionPacket));
    }

}
