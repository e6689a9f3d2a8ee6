/*
 * Scores a repeated packet sequence. An ArmAnimationPacket records an id through
 * playerData.onTransaction. A SetSlotPacket marks a click and zeroes the tick counter, and each
 * PlayerPositionBase packet advances that counter. An IntegerValueHandler packet closes the
 * sequence: if its number equals the recorded id and a click came no more than one position tick
 * earlier, score rises by one, and any other closing packet resets score. Every closing packet
 * clears the id and the click flag, so each sequence needs a fresh id and click.
 */
package org.syronex.anticheat;

public class AttackPatternCheck extends Check {
    private static final String alertFormat;
    /**
     * Holds -1 until a recorded id arrives, and goes back to -1 after each closing packet.
     */
    private int openWindowId;
    private boolean windowClicked;
    /**
     * Counts position packets since the last SetSlotPacket.
     */
    private int ticksSinceClick;

    static {
        // Decodes the obfuscated alert format at class load.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 117;
                    break;
                case 4:
                    key = 53;
                    break;
                case 5:
                    key = 57;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (6 ^ key));
            index++;
        }
        alertFormat = new String(chars).intern();
    }

    public AttackPatternCheck(PlayerData playerData) {
        super(playerData);
        // With -1 here, a closing packet can match before any id is recorded only if its number is
        // also -1.
        this.openWindowId = -1;
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        String[] lookupTable = ItemActionCheck.getLookupTable();
        if (packet instanceof PlayerPositionBase) {
            ++this.ticksSinceClick;
            if (lookupTable == null) {
                return;
            }
        }
        if (packet instanceof ArmAnimationPacket) {
            ArmAnimationPacket armAnimationPacket = (ArmAnimationPacket)packet;
            // The id is assigned inside the callback handed to onTransaction, not directly on this
            // packet.
            this.playerData.onTransaction(ignored -> {
                this.openWindowId = armAnimationPacket.getId();
                return;
            });
            if (lookupTable == null) {
                return;
            }
        }
        if (packet instanceof IntegerValueHandler) {
            IntegerValueHandler integerValueHandler = (IntegerValueHandler)packet;
            // Example: a click zeroes the counter and one position packet makes it 1, so the
            // closing packet still scores; after a second position packet the counter is 2 and
            // score resets.
            if (integerValueHandler.getNumber() == this.openWindowId && this.windowClicked && this.ticksSinceClick <= 1) {
                // The fifth match in a row takes score from 4.0 to 5.0 and flags, with the tick
                // count in the alert.
                if ((this.score += 1.0) >= 5.0) {
                    this.flag(String.format(alertFormat, this.ticksSinceClick));
                    if (lookupTable != null) {
                        // When the lookup table is null, score is left at 5 or more, so the next
                        // match flags again.
                        this.score = 0.0;
                    }
                }
            } else {
                this.score = 0.0;
            }
            this.openWindowId = -1;
            this.windowClicked = false;
            if (lookupTable == null) {
                return;
            }
        }
        if (packet instanceof SetSlotPacket) {
            this.windowClicked = true;
            this.ticksSinceClick = 0;
        }
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        this.handlePacket((Packet)object, timestamp);
    }
}
