/*
 * Flags a dig packet whose mapped status is 2 if a status-1 dig packet was seen since the last
 * PlayerPositionBase packet, which clears the blocking flag. The check is supported only for
 * protocol version 47 or lower.
 */
package org.syronex.anticheat;

public class BlockingCheck extends Check {
    private boolean blocking;
    /**
     * This static array is also read by FlyingSpamCheck, where its null check changes the flow.
     */
    private static String[] cachedStrings;

    static {
        if (getCachedStrings() == null) {
            BlockingCheck.setCachedStrings(new String[4]);
        }
    }

    public BlockingCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        String[] cachedStrings = BlockingCheck.getCachedStrings();
        if (packet instanceof PlayerDigPacket) {
            // digStatusMap turns the status ordinal into a case number, and any number other than
            // 1 or 2 does nothing. When the shared array is null, case 1 falls into case 2 and
            // flags at once, because blocking was just set.
            switch (PacketMaps.digStatusMap[((PlayerDigPacket) packet).getDigStatus().ordinal()]) {
                case 1: {
                    this.blocking = true;
                    if (cachedStrings != null) break;
                }
                case 2: {
                    if (!this.blocking) break;
                    this.flag("");
                    break;
                }
            }
            if (cachedStrings != null) {
                return;
            }
        }
        if (packet instanceof PlayerPositionBase) {
            this.blocking = false;
        }
    }

    @Override
    public void handleEvent(Object packet, long timestamp) {
        this.handlePacket((Packet) packet, timestamp);
    }

    @Override
    public boolean isSupported() {
        if (this.playerData == null) {
            return true;
        }
        int version = this.playerData.getProtocolVersion();
        // Protocol 47 and every earlier version pass.
        return version <= 47;
    }

    public static void setCachedStrings(String[] cachedStrings) {
        BlockingCheck.cachedStrings = cachedStrings;
    }

    public static String[] getCachedStrings() {
        return cachedStrings;
    }
}
