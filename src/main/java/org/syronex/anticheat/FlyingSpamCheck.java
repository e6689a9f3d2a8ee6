/*
 * Counts consecutive PlayerPositionBase packets that carry no position. A packet with a position,
 * or an exempt player, resets the count. The 24th such packet in a row flags, with the count
 * appended to alertPrefix, and the count then starts over. Other packet types are ignored.
 */
package org.syronex.anticheat;

public class FlyingSpamCheck extends Check {
    private static final String alertPrefix;
    /**
     * Number of position-base packets in a row without a position.
     */
    private int flyingCount;

    static {
        // Decodes the obfuscated alert prefix at class load.
        char[] chars = "11".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 46;
                    break;
                case 4:
                    key = 95;
                    break;
                case 5:
                    key = 77;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (38 ^ key));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }

    public FlyingSpamCheck(PlayerData data) {
        super(data);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        String[] cachedStrings = BlockingCheck.getCachedStrings();
        if (packet instanceof PlayerPositionBase) {
            // When the shared array is null, the method does not return here, so the resetting
            // packet is counted and flyingCount ends at 1.
            if (((PlayerPositionBase) packet).hasPosition() || playerData.isExempt()) {
                this.flyingCount = 0;
                if (cachedStrings != null) {
                    return;
                }
            }
            // The increment comes before the test: after 23 earlier packets this one makes 24,
            // which is over 23 and flags with 24 in the alert.
            if (++this.flyingCount > 23) {
                this.flag(alertPrefix + this.flyingCount);
                this.flyingCount = 0;
            }
        }
    }

    @Override
    public void handleEvent(Object packet, long timestamp) {
        handlePacket((Packet) packet, timestamp);
    }
}
