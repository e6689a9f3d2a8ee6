package org.syronex.anticheat;

/**
 * Whether the player sits in a vehicle, as the server tells him.
 */
public class VehicleTracker extends AbstractEventRegistry {
    private boolean inVehicle;
    private int ticksSinceVehicle = 100;

    public VehicleTracker(PlayerData data) {
        super(data);
        // the transaction (0) carries nothing about vehicles; slot 1 is free
        register(event -> {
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
        this.ticksSinceVehicle = this.inVehicle ? 0 : this.ticksSinceVehicle + 1;
    }

    public boolean isInVehicle() {
        return this.inVehicle;
    }

    public int getTicksSinceVehicle() {
        return this.ticksSinceVehicle;
    }
}
