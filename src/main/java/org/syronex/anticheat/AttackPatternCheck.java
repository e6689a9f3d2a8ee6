package org.syronex.anticheat;

public class AttackPatternCheck extends Check {
    private static final String alertFormat;
    private int targetId;
    private boolean armSwung;
    private int packetsSinceSwing;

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
        this.targetId = -1;
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        String[] lookupTable = ItemActionCheck.getLookupTable();
        if (packet instanceof PlayerPositionBase) {
            ++this.packetsSinceSwing;
            if (lookupTable == null) {
                return;
            }
        }
        if (packet instanceof ArmAnimationPacket) {
            ArmAnimationPacket armAnimationPacket = (ArmAnimationPacket)packet;
            this.playerData.onTransaction(ignored -> {
                this.targetId = armAnimationPacket.getId();
                return;
            });
            if (lookupTable == null) {
                return;
            }
        }
        if (packet instanceof IntegerValueHandler) {
            IntegerValueHandler integerValueHandler = (IntegerValueHandler)packet;
            if (integerValueHandler.getNumber() == this.targetId && this.armSwung && this.packetsSinceSwing <= 1) {
                if ((this.score += 1.0) >= 5.0) {
                    this.flag(String.format(alertFormat, this.packetsSinceSwing));
                    if (lookupTable != null) {
                        this.score = 0.0;
                    }
                }
            } else {
                this.score = 0.0;
            }
            this.targetId = -1;
            this.armSwung = false;
            if (lookupTable == null) {
                return;
            }
        }
        if (packet instanceof SetSlotPacket) {
            this.armSwung = true;
            this.packetsSinceSwing = 0;
        }
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        this.handlePacket((Packet)object, timestamp);
    }
}
