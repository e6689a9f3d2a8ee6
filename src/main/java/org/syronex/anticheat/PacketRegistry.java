/*
 * Maps ProtocolLib packet types to wrapper classes in two 256-slot tables, one for client-sent
 * packets and one for server-sent packets, each indexed by the type's current id. The constructor
 * fills both tables once. createPacket then picks a table by direction, creates the registered
 * class by reflection and has it read the event's packet. An unregistered type, or a failed
 * instantiation, gives null, which callers must handle.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketEvent;

public class PacketRegistry {
    /**
     * An id outside 0 to 255 would throw ArrayIndexOutOfBoundsException in both register and
     * createPacket.
     */
    private final Class[] clientClasses = new Class[256];
    private final Class[] serverClasses = new Class[256];

    public PacketRegistry() {
        PacketType.Play.Client.getInstance();

        // Client
        this.registerClient(PacketType.Play.Client.CLIENT_COMMAND, ClientCommandPacket.class);
        this.registerClient(PacketType.Play.Client.TRANSACTION, TransactionPacket.class);
        this.registerClient(PacketType.Play.Client.WINDOW_CLICK, SetSlotPacket.class);
        this.registerClient(PacketType.Play.Client.CLOSE_WINDOW, IntegerValueHandler.class);
        this.registerClient(PacketType.Play.Client.CUSTOM_PAYLOAD, CustomPayloadHandler.class);
        this.registerClient(PacketType.Play.Client.USE_ENTITY, UseEntityPacket.class);
        this.registerClient(PacketType.Play.Client.KEEP_ALIVE, KeepAlivePacket.class);
        this.registerClient(PacketType.Play.Client.POSITION, PlayerPositionPacket.class);
        this.registerClient(PacketType.Play.Client.POSITION_LOOK, PlayerPositionLookPacket.class);
        this.registerClient(PacketType.Play.Client.LOOK, PlayerAbilitiesPacket.class);
        this.registerClient(PacketType.Play.Client.FLYING, PlayerPositionBase.class);
        this.registerClient(PacketType.Play.Client.ABILITIES, ClientAbilitiesPacket.class);
        this.registerClient(PacketType.Play.Client.BLOCK_DIG, PlayerDigPacket.class);
        this.registerClient(PacketType.Play.Client.ENTITY_ACTION, PlayerActionPacket.class);
        this.registerClient(PacketType.Play.Client.STEER_VEHICLE, SteerVehiclePacket.class);
        this.registerClient(PacketType.Play.Client.HELD_ITEM_SLOT, IntegerValuePacket.class);
        this.registerClient(PacketType.Play.Client.ARM_ANIMATION, PositionPacket.class);
        this.registerClient(PacketType.Play.Client.BLOCK_PLACE, BlockChangePacket.class);

        // Server
        PacketType.Play.Server.getInstance();
        this.registerServer(PacketType.Play.Server.SET_SLOT, SetSlotServerPacket.class);
        // Only whether this is null is used, at the end of the constructor.
        Packet[] guard = CheckRegistry.getPackets();
        this.registerServer(PacketType.Play.Server.POSITION, PlayerPositionServerPacket.class);
        this.registerServer(PacketType.Play.Server.ENTITY_VELOCITY, VelocityPacketReader.class);
        this.registerServer(PacketType.Play.Server.EXPLOSION, VectorPacketCheck.class);
        this.registerServer(PacketType.Play.Server.ABILITIES, PlayerFlagsPacket.class);
        this.registerServer(PacketType.Play.Server.ATTACH_ENTITY, AttachEntityPacket.class);
        this.registerServer(PacketType.Play.Server.ENTITY_EFFECT, EntityLookPacket.class);
        this.registerServer(PacketType.Play.Server.REMOVE_ENTITY_EFFECT, RemoveEntityEffectPacket.class);
        this.registerServer(PacketType.Play.Server.UPDATE_ATTRIBUTES, AttributesData.class);
        this.registerServer(PacketType.Play.Server.ENTITY_LOOK, EntityRotationPacket.class);

        // The relative-move type is registered only while the plugin flag is unset.
        // REL_ENTITY_MOVE is written right after it, so if both resolve to the same id,
        // EntityMovePacket is the entry that stays.
        if (!AntiCheat.getInstance().isFlagSet()) {
            this.registerServer(PacketTypes.getRelativeMoveType(), RelativeMovePacket.class);
        }

        this.registerServer(PacketType.Play.Server.REL_ENTITY_MOVE, EntityMovePacket.class);
        this.registerServer(PacketType.Play.Server.ENTITY_TELEPORT, EntityTeleportPacket.class);
        this.registerServer(PacketType.Play.Server.NAMED_ENTITY_SPAWN, NamedEntitySpawnPacket.class);
        this.registerServer(PacketType.Play.Server.SPAWN_ENTITY, SpawnEntityPacket.class);
        this.registerServer(PacketType.Play.Server.ENTITY_DESTROY, IntArrayPacket.class);
        this.registerServer(PacketType.Play.Server.GAME_STATE_CHANGE, GameStateChangePacket.class);
        this.registerServer(PacketType.Play.Server.LOGIN, GameModeCheck.class);
        this.registerServer(PacketType.Play.Server.OPEN_WINDOW, ArmAnimationPacket.class);

        if (guard == null) {
            Packet.setLegacy(Packet.isLegacy());
        }
    }

    public Packet createPacket(boolean fromClient, PacketEvent packetEvent) {
        Class clazz;
        int currentId = packetEvent.getPacketType().getCurrentId();
        // The direction flag chooses the table, so the same id can map to different classes for
        // client and server packets.
        clazz = (fromClient ? this.clientClasses : this.serverClasses)[currentId];
        if (clazz == null) {
            return null;
        }
        try {
            // Class.newInstance needs an accessible no-argument constructor, so every registered
            // class must have one.
            Packet packet = (Packet)clazz.newInstance();
            packet.handle(packetEvent, packetEvent.getPacket());
            return packet;
        } catch (InstantiationException | IllegalAccessException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private void registerClient(PacketType packetType, Class clazz) {
        this.clientClasses[packetType.getCurrentId()] = clazz;
    }

    private void registerServer(PacketType packetType, Class clazz) {
        this.serverClasses[packetType.getCurrentId()] = clazz;
    }
}
