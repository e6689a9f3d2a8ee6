package org.syronex.anticheat;

public class AimSnapCheck extends Check {
    int ticksWithoutStop;
    private final double rightAngle = Math.toRadians(90.0);

    public AimSnapCheck(PlayerData playerData) {
        super(playerData);
        if (Packet.isGuarded()) {
            BlockPlaceCheck2.setCachedPackets(new Packet[5]);
        }
    }

    @Override
    public void handle(Packet packetData, long millis) {
        Packet[] cachedPackets = BlockPlaceCheck2.getCachedPackets();
        if (packetData instanceof BlockChangePacket) {
            if (!((BlockChangePacket) packetData).isConfirmed()) {
                if (ticksWithoutStop <= 3) {
                    this.score = 0.0;
                }
                ticksWithoutStop = 0;
            }
            if (cachedPackets != null) {
                return;
            }
        }
        if (packetData instanceof ArmSwingPacket) {
            ticksWithoutStop++;
            double angular = angleDistance(Messages.getRotation().getYaw(), Messages.getLastRotation().getYaw());
            double distance = Math.abs(Messages.getRotation().getPitch() - Messages.getLastRotation().getPitch());
            boolean moved = angular > 0.0 || distance > 0.0;
            if (ticksWithoutStop <= 1) {
                if (moved) {
                    if (!((this.score += 1.0) >= 10.0)) {
                        return;
                    }
                    flag();
                    if (cachedPackets != null) {
                        return;
                    }
                }
                decay(0.05);
                this.score = 0.0;
                if (cachedPackets != null) {
                    return;
                }
            }
            if (moved) {
                decay(0.05);
                this.score = 0.0;
            }
        }
    }

    @Override
    public boolean isExempt() {
        if (this.playerData == null) {
            return true;
        }
        int version = getProtocolVersion();
        return !((Boolean) CheckSettings.aimSnapLegacy().getValue()).booleanValue() && version <= 47;
    }

    @Override
    public void handleObject(Object object, long millis) {
        handle((Packet) object, millis);
    }
}
