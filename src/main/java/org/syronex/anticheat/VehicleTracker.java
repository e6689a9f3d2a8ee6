package org.syronex.anticheat;

/**
 * Whether the player sits in a vehicle, as the server tells him.
 */
public class VehicleTracker extends AbstractEventRegistry {
    private boolean inVehicle;
    private int ticksSinceVehicle = 100;

    public VehicleTracker(PlayerData data) {
        super(data);
        register(event -> {
            TransactionPacket packet = (TransactionPacket) event;
            if (this.inVehicle) {
                this.ticksSinceVehicle = 0;
            }
        }, TransactionPacket.class);
        register(event -> {
        }, Packet.class);
        register(event -> {
            AttachEntityPacket packet = (AttachEntityPacket) event;
            if (packet.getEntityId() == data.getPlayer().getEntityId()) {
                this.inVehicle = packet.getVehicleId() != -1;
                this.ticksSinceVehicle = 0;
            }
        }, AttachEntityPacket.class);
    }

    public void tick() {
        if (this.inVehicle) {
            this.ticksSinceVehicle = 0;
        } else {
            this.ticksSinceVehicle++;
        }
    }

    public boolean isInVehicle() {
        return this.inVehicle;
    }

    public int getTicksSinceVehicle() {
        return this.ticksSinceVehicle;
    }
}
