/*
 * Flags a player whenever a BlockChangePacket, which the registry creates for client BLOCK_PLACE,
 * carries a position whose coordinates are not all zero. The three coordinates are put into a
 * format string that is built once at class load. Events reach handlePacket through handleEvent,
 * and any other packet type is ignored.
 */
package org.syronex.anticheat;

public class BlockPlaceCheck
        extends Check {
    private static final String messageFormat;

    static {
        // XOR-decodes the alert message format
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 30;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 11;
                    break;
                default:
                    mask = 92;
                    break;
            }
            // Each character is XORed with 64 ^ mask, and the mask cycles through seven values by
            // index modulo 7; because XOR undoes itself, running the same loop again gives back
            // the input.
            chars[index] = (char) (chars[index] ^ (64 ^ mask));
            index++;
        }
        // After this point the interned string is only read, as a String.format pattern that takes
        // three float arguments.
        messageFormat = new String(chars).intern();
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        if (packet instanceof BlockChangePacket) {
            BlockChangePacket blockChangePacket = (BlockChangePacket) packet;
            if (!blockChangePacket.hasPosition()) {
                return;
            }
            float x = blockChangePacket.getX();
            float y = blockChangePacket.getY();
            float z = blockChangePacket.getZ();
            // Only x, y and z all equal to zero escape the flag: (0, 0, 0) passes silently, while
            // (0, 1.5, 0) is reported.
            if (x != 0.0f || y != 0.0f || z != 0.0f) {
                this.flag(String.format(messageFormat, x, y, z));
            }
        }
    }

    public BlockPlaceCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        // The cast throws ClassCastException for a non-Packet event before handlePacket's
        // instanceof test can filter it.
        this.handlePacket((Packet) object, timestamp);
    }
}
