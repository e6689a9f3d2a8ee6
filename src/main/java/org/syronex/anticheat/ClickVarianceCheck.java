/*
 * Counts movement packets between successive dig events that the switch map turns into case 1 at
 * the same block, and gathers those counts in batches of 20. Case 2 only records the block
 * position. A batch with variance under 0.45 adds a violation, and the flag fires once violations
 * pass 3. Other batches call decay(0.5), and every batch is cleared once it has been judged.
 */
package org.syronex.anticheat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.util.Vector;

public class ClickVarianceCheck extends Check {

    /**
     * Holds tick counts as boxed integers; its size never passes 20 because it is cleared when it
     * reaches that size.
     */
    private final List intervals = new ArrayList(20);
    /**
     * An interval is recorded only when the new case-1 event has a position equal to this one.
     */
    private Vector lastVector;
    /**
     * Counts movement packets since the last case-1 event.
     */
    private int ticks;
    private static int[] guard;
    private static final String alertFormat;

    public ClickVarianceCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packetData, long millis) {
        int[] guard = ClickVarianceCheck.getGuard();
        if (packetData instanceof PlayerDigPacket) {
            // DigActionSwitchMap turns the dig status ordinal into a case number; statuses that
            // map to neither 1 nor 2 do nothing.
            switch (DigActionSwitchMap.digActionOrdinals[((PlayerDigPacket) packetData).getDigStatus().ordinal()]) {
                case 1:
                    if (lastVector != null && lastVector.equals(((PlayerDigPacket) packetData).getPosition())) {
                        intervals.add(ticks);
                        if (intervals.size() == 20) {
                            double variance = computeVariance(intervals);
                            // The increment runs only when variance is under 0.45, so a batch with
                            // higher variance leaves violations as it was. A low batch that does
                            // not yet push the count past 3 goes to the decay branch.
                            if (variance < 0.45 && ++this.violations > 3.0) {
                                flag(String.format(alertFormat, variance));
                                if (guard != null) {
                                    decay(0.5);
                                }
                            } else {
                                decay(0.5);
                            }
                            intervals.clear();
                        }
                    }
                    // The count restarts on every case-1 event, even one whose interval was not
                    // recorded.
                    ticks = 0;
                    if (guard != null) {
                        lastVector = ((PlayerDigPacket) packetData).getPosition();
                    }
                    break;
                case 2:
                    lastVector = ((PlayerDigPacket) packetData).getPosition();
                    break;
                default:
                    break;
            }
            if (guard == null) {
                return;
            }
        }
        if (packetData instanceof PlayerPositionBase) {
            ticks++;
        }
    }

    @Override
    public void handleEvent(Object object, long millis) {
        handlePacket((Packet) object, millis);
    }

    /**
     * The guard is static, so setting it changes what ClickAverageCheck and every instance see.
     */
    public static void setGuard(int[] guard) {
        ClickVarianceCheck.guard = guard;
    }

    public static int[] getGuard() {
        return guard;
    }

    static {
        if (ClickVarianceCheck.getGuard() != null) {
            setGuard(new int[3]);
        }
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char) (chars[index] ^ 0x60 ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7 != 2 ? index % 7 != 3 ? index % 7 != 4 ? index % 7 != 5 ? 0x6D : 0x6 : 0x24 : 0x2A : 0x5 : 0x37 : 0x40));
            ++index;
        }
        // Built once when the class loads, from a character array transformed index by index.
        alertFormat = new String(chars).intern();
    }
}
