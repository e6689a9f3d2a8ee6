/*
 * Base for checks that watch for a packet matching a predicate that arrives less than 2 after the
 * player's packet timer value. A match sets a pending mark. The next PlayerPositionBase packet
 * then measures the gap from the previous packet timer, flags if the gap is strictly between 40
 * and 60 and the player has not lagged, and otherwise decays the violation level by 2. handleEvent
 * casts the value to Packet and forwards it.
 */
package org.syronex.anticheat;

import java.util.function.Predicate;

/**
 * Abstract class that checks a player action after a delay.
 *
 * @see Check
 */
public abstract class DelayedPredicateCheck extends Check {

    /**
     * Decides which packets start a timing measurement; it is supplied by the subclass.
     */
    private final Predicate predicate;
    /**
     * True between a timely predicate match and the next PlayerPositionBase packet.
     */
    private boolean pendingCheck;

    public DelayedPredicateCheck(PlayerData player, Predicate predicate) {
        super(player);
        int counter = Check.getCounter();
        this.predicate = predicate;

        // Sets the lower bound and flag threshold for the inherited violation level.
        violationFloor = -2.0D;
        violationThreshold = 10;
        if (!Packet.isEnabled()) {
            Check.setCounter(counter + 1);
        }
    }

    @Override
    public void handlePacket(Packet packet, long now) {
        int counter = Check.getCounter();
        if (predicate.test(packet)) {
            if (now - playerData.getPacketTimer().getValue() < 2L) {
                pendingCheck = true;
                if (counter == 0) return;
            }
            // Any predicate match lowers the violation level by 1, whether or not it arrived in
            // time.
            decay(1.0D);
            if (counter == 0) return;
        }
        if (packet instanceof PlayerPositionBase && pendingCheck) {
            long delay = now - playerData.getPreviousPacketTimer().getValue();

            // Both bounds are exclusive: delays of 40 and 60 fall to the decay branch. Example: a
            // delay of 50 with no recent lag flags with the delay appended to the message.
            if (delay > 40L && delay < 60L && !playerData.hasLagged(2)) {
                flag(alertFormat + delay);
                if (counter != 0) decay(2.0D);
            } else {
                decay(2.0D);
            }

            // Cleared after the first position packet, so each match is measured only once.
            pendingCheck = false;
        }
    }

    @Override
    public void handleEvent(Object value, long now) {
        handlePacket((Packet) value,now);
    }

    /**
     * Message prefix; the measured delay is appended to it when flagging.
     */
    private static final String alertFormat;

    static {
        // XOR-decode the stored text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 42;
                    break;
                case 5:
                    mask = 43;
                    break;
                default:
                    mask = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (35 ^ mask));
        }
        alertFormat = new String(chars).intern();
    }
}
