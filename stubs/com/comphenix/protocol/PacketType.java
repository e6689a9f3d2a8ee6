// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): the 1.8 (protocol 47) play packet types and their ids.
package com.comphenix.protocol;

/**
 * Only play-state types exist in this stub, each with a fixed protocol 47 id. ProtocolLib also has
 * the handshake, status and login protocols, and gives ids for the running server's version.
 */
public class PacketType {
    private final boolean client;
    private final int currentId;
    private final String name;

    private PacketType(boolean client, int currentId, String name) {
        this.client = client;
        this.currentId = currentId;
        this.name = name;
    }

    /** The packet's id in protocol 47 (1.8); client and server ids are separate spaces. */
    public int getCurrentId() {
        return this.currentId;
    }

    public String name() {
        return this.name;
    }

    public boolean isClient() {
        return this.client;
    }

    public boolean isServer() {
        return !this.client;
    }

    @Override
    public String toString() {
        return this.name + "[PLAY, " + (this.client ? "CLIENT" : "SERVER") + ", " + this.currentId + "]";
    }

    public static class Play {
        /** Packets the client sends (serverbound). */
        public static class Client extends PacketTypeEnum {
            private static final Client INSTANCE = new Client();

            public static final PacketType KEEP_ALIVE = client(0x00, "KEEP_ALIVE");
            public static final PacketType USE_ENTITY = client(0x02, "USE_ENTITY");
            public static final PacketType FLYING = client(0x03, "FLYING");
            public static final PacketType POSITION = client(0x04, "POSITION");
            public static final PacketType LOOK = client(0x05, "LOOK");
            public static final PacketType POSITION_LOOK = client(0x06, "POSITION_LOOK");
            public static final PacketType BLOCK_DIG = client(0x07, "BLOCK_DIG");
            public static final PacketType BLOCK_PLACE = client(0x08, "BLOCK_PLACE");
            public static final PacketType HELD_ITEM_SLOT = client(0x09, "HELD_ITEM_SLOT");
            public static final PacketType ARM_ANIMATION = client(0x0A, "ARM_ANIMATION");
            public static final PacketType ENTITY_ACTION = client(0x0B, "ENTITY_ACTION");
            public static final PacketType STEER_VEHICLE = client(0x0C, "STEER_VEHICLE");
            public static final PacketType CLOSE_WINDOW = client(0x0D, "CLOSE_WINDOW");
            public static final PacketType WINDOW_CLICK = client(0x0E, "WINDOW_CLICK");
            public static final PacketType TRANSACTION = client(0x0F, "TRANSACTION");
            public static final PacketType ABILITIES = client(0x13, "ABILITIES");
            public static final PacketType CLIENT_COMMAND = client(0x16, "CLIENT_COMMAND");
            public static final PacketType CUSTOM_PAYLOAD = client(0x17, "CUSTOM_PAYLOAD");

            public static Client getInstance() {
                return INSTANCE;
            }

            private static PacketType client(int id, String name) {
                return INSTANCE.register(new PacketType(true, id, name));
            }
        }

        /** Packets the server sends (clientbound). */
        public static class Server extends PacketTypeEnum {
            private static final Server INSTANCE = new Server();

            public static final PacketType LOGIN = server(0x01, "LOGIN");
            public static final PacketType POSITION = server(0x08, "POSITION");
            public static final PacketType NAMED_ENTITY_SPAWN = server(0x0C, "NAMED_ENTITY_SPAWN");
            public static final PacketType SPAWN_ENTITY = server(0x0E, "SPAWN_ENTITY");
            public static final PacketType ENTITY_VELOCITY = server(0x12, "ENTITY_VELOCITY");
            public static final PacketType ENTITY_DESTROY = server(0x13, "ENTITY_DESTROY");
            public static final PacketType REL_ENTITY_MOVE = server(0x15, "REL_ENTITY_MOVE");
            public static final PacketType ENTITY_LOOK = server(0x16, "ENTITY_LOOK");
            public static final PacketType REL_ENTITY_MOVE_LOOK = server(0x17, "REL_ENTITY_MOVE_LOOK");
            public static final PacketType ENTITY_TELEPORT = server(0x18, "ENTITY_TELEPORT");
            public static final PacketType ATTACH_ENTITY = server(0x1B, "ATTACH_ENTITY");
            public static final PacketType ENTITY_EFFECT = server(0x1D, "ENTITY_EFFECT");
            public static final PacketType REMOVE_ENTITY_EFFECT = server(0x1E, "REMOVE_ENTITY_EFFECT");
            public static final PacketType UPDATE_ATTRIBUTES = server(0x20, "UPDATE_ATTRIBUTES");
            public static final PacketType EXPLOSION = server(0x27, "EXPLOSION");
            public static final PacketType GAME_STATE_CHANGE = server(0x2B, "GAME_STATE_CHANGE");
            public static final PacketType OPEN_WINDOW = server(0x2D, "OPEN_WINDOW");
            public static final PacketType SET_SLOT = server(0x2F, "SET_SLOT");
            public static final PacketType TRANSACTION = server(0x32, "TRANSACTION");
            public static final PacketType ABILITIES = server(0x39, "ABILITIES");

            public static Server getInstance() {
                return INSTANCE;
            }

            private static PacketType server(int id, String name) {
                return INSTANCE.register(new PacketType(false, id, name));
            }
        }
    }
}
