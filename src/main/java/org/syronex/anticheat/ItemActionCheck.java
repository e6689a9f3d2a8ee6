/*
 * Watches the packets that arrive between two movement packets. A SetSlotPacket sets swingPending,
 * and a UseEntityPacket sets sprintPending. On the next movement packet, a flag is raised if
 * swingPending is set together with either sprintPending or a rotating movement from a player who
 * is not exempt. Otherwise decay(0.005) is called. Both markers are cleared on every movement
 * packet. For example, SetSlot, then UseEntity, then a movement packet flags, while SetSlot
 * followed by a movement with no rotation only decays.
 */
package org.syronex.anticheat;

public class ItemActionCheck extends Check {
    /**
     * Set by a SetSlotPacket since the last movement packet.
     */
    private boolean swingPending;
    /**
     * Set by a UseEntityPacket since the last movement packet.
     */
    private boolean sprintPending;
    private static String[] lookupTable;
    private static final String alertMessage;

    public ItemActionCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packetData, long millis) {
        String[] table = ItemActionCheck.getLookupTable();
        if (packetData instanceof PlayerPositionBase) {
            PlayerPositionBase armSwing = (PlayerPositionBase) packetData;
            // True when the player is not exempt and this movement packet carries a rotation.
            boolean sprintCheck = !playerData.isExempt() && armSwing.hasRotation();
            if (swingPending && (sprintCheck || sprintPending)) {
                // The player's suffix is appended to the fixed alert text.
                flag(alertMessage + playerData.getSuffix());
                if (table != null) {
                    decay(0.005);
                }
            } else {
                decay(0.005);
            }
            // Clearing both markers here keeps each one tied to a single gap between movement
            // packets.
            swingPending = false;
            sprintPending = false;
            if (table == null) {
                return;
            }
        }
        if (packetData instanceof SetSlotPacket) {
            swingPending = true;
            if (table == null) {
                return;
            }
        }
        if (packetData instanceof UseEntityPacket) {
            sprintPending = true;
        }
    }

    @Override
    public void handleEvent(Object object, long millis) {
        handlePacket((Packet) object, millis);
    }

    public static void setLookupTable(String[] lookupTable) {
        ItemActionCheck.lookupTable = lookupTable;
    }

    public static String[] getLookupTable() {
        return lookupTable;
    }

    static {
        if (ItemActionCheck.getLookupTable() != null) {
            setLookupTable(new String[2]);
        }
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char) (chars[index] ^ 0x3C ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7 != 2 ? index % 7 != 3 ? index % 7 != 4 ? index % 7 != 5 ? 0x28 : 0x7D : 0x38 : 0x27 : 0x65 : 0x43 : 0x2B));
            ++index;
        }
        // Built once when the class loads, from a character array transformed index by index.
        alertMessage = new String(chars).intern();
    }
}
