// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): a packet's fields, by type, in the order its 1.8 (v1_8_R3) class declares them.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.PacketType.Play.Client;
import com.comphenix.protocol.PacketType.Play.Server;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.MinecraftKey;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PacketContainer {
    private static final Class<?> I = Integer.class, S = Short.class, B = Byte.class, J = Long.class, F = Float.class,
            D = Double.class, Z = Boolean.class, STR = String.class, BYTES = byte[].class, INTS = int[].class,
            ITEM = ItemStack.class, POS = BlockPosition.class, VEC = Vector.class, LIST = List.class, SET = Set.class,
            NMS = Object.class;
    private static final Map<PacketType, Class<?>[]> LAYOUTS = new HashMap<>();

    // The non-static fields of each v1_8_R3 packet class, superclass first, in declaration order. IChatBaseComponent
    // counts as String, PacketDataSerializer as byte[], Vec3D as Vector; NMS types with no wrapper here (WorldType,
    // DataWatcher) are Object and hold the text they were given. The comments name the NMS fields.
    static {
        Class<?>[] flying = {D, D, D, F, F, Z, Z, Z};                         // x, y, z, yaw, pitch, onGround, hasPos, hasLook
        layout(Client.KEEP_ALIVE, I);                                         // id
        layout(Client.USE_ENTITY, I, EnumWrappers.EntityUseAction.class, VEC); // entityId, action, target
        layout(Client.FLYING, flying);
        layout(Client.POSITION, flying);
        layout(Client.LOOK, flying);
        layout(Client.POSITION_LOOK, flying);
        layout(Client.BLOCK_DIG, POS, EnumWrappers.Direction.class, EnumWrappers.PlayerDigType.class); // position, face, status
        layout(Client.BLOCK_PLACE, POS, I, ITEM, F, F, F, J);                 // position, face, item, cursorX/Y/Z, timestamp (CraftBukkit)
        layout(Client.HELD_ITEM_SLOT, I);                                     // slot
        layout(Client.ARM_ANIMATION, J);                                      // timestamp (Spigot)
        layout(Client.ENTITY_ACTION, I, EnumWrappers.PlayerAction.class, I);  // entityId, action, jumpBoost
        layout(Client.STEER_VEHICLE, F, F, Z, Z);                             // sideways, forward, jump, unmount
        layout(Client.CLOSE_WINDOW, I);                                       // windowId
        layout(Client.WINDOW_CLICK, I, I, I, S, ITEM, I);                     // windowId, slot, button, action, item, mode
        layout(Client.TRANSACTION, I, S, Z);                                  // windowId, action, accepted
        layout(Client.ABILITIES, Z, Z, Z, Z, F, F);                           // invulnerable, flying, canFly, instabuild, flySpeed, walkSpeed
        layout(Client.CLIENT_COMMAND, EnumWrappers.ClientCommand.class);      // command
        layout(Client.CUSTOM_PAYLOAD, STR, BYTES);                            // channel, data

        Class<?>[] entity = {I, B, B, B, B, B, Z, Z};                         // entityId, dx, dy, dz, yaw, pitch, onGround, hasLook
        layout(Server.LOGIN, I, Z, EnumWrappers.NativeGameMode.class, I, EnumWrappers.Difficulty.class, I, NMS, Z); // entityId, hardcore, gameMode, dimension, difficulty, maxPlayers, worldType, reducedDebugInfo
        layout(Server.POSITION, D, D, D, F, F, SET);                          // x, y, z, yaw, pitch, relative flags
        layout(Server.NAMED_ENTITY_SPAWN, I, UUID.class, I, I, I, B, B, I, NMS, LIST); // entityId, uuid, x, y, z, yaw, pitch, item, dataWatcher, watched
        layout(Server.SPAWN_ENTITY, I, I, I, I, I, I, I, I, I, I, I);         // entityId, x, y, z, motX, motY, motZ, pitch, yaw, type, data
        layout(Server.ENTITY_VELOCITY, I, I, I, I);                           // entityId, motX, motY, motZ
        layout(Server.ENTITY_DESTROY, INTS);                                  // entityIds
        layout(Server.REL_ENTITY_MOVE, entity);
        layout(Server.ENTITY_LOOK, entity);
        layout(Server.REL_ENTITY_MOVE_LOOK, entity);
        layout(Server.ENTITY_TELEPORT, I, I, I, I, B, B, Z);                  // entityId, x, y, z, yaw, pitch, onGround
        layout(Server.ATTACH_ENTITY, I, I, I);                                // leash, entityId, vehicleId
        layout(Server.ENTITY_EFFECT, I, B, B, I, B);                          // entityId, effectId, amplifier, duration, hideParticles
        layout(Server.REMOVE_ENTITY_EFFECT, I, I);                            // entityId, effectId
        layout(Server.UPDATE_ATTRIBUTES, I, LIST);                            // entityId, attributes
        layout(Server.EXPLOSION, D, D, D, F, LIST, F, F, F);                  // x, y, z, radius, records, knockbackX/Y/Z
        layout(Server.GAME_STATE_CHANGE, I, F);                               // reason, value
        layout(Server.OPEN_WINDOW, I, STR, STR, I, I);                        // windowId, type, title, slots, entityId
        layout(Server.SET_SLOT, I, I, ITEM);                                  // windowId, slot, item
        layout(Server.TRANSACTION, I, S, Z);                                  // windowId, actionNumber, accepted
        layout(Server.ABILITIES, Z, Z, Z, Z, F, F);                           // invulnerable, flying, canFly, instabuild, flySpeed, walkSpeed
    }

    private final PacketType type;
    private final Class<?>[] layout;
    private final Object[] values;

    public PacketContainer(PacketType type) {
        this.type = type;
        this.layout = LAYOUTS.get(type);
        this.values = new Object[this.layout.length];
        for (int i = 0; i < this.layout.length; i++) {
            this.values[i] = defaultValue(this.layout[i]);
        }
    }

    /** For the host's driver: the values in the packet's declared field order; missing ones keep their defaults, "-" is null. */
    public static PacketContainer fromText(PacketType type, String[] values) {
        PacketContainer packet = new PacketContainer(type);
        if (values.length > packet.layout.length) {
            throw new IllegalArgumentException(type.name() + " has " + packet.layout.length + " fields, got " + values.length + " values");
        }
        for (int i = 0; i < values.length; i++) {
            packet.values[i] = parse(packet.layout[i], values[i]);
        }
        return packet;
    }

    public PacketType getType() {
        return this.type;
    }

    public StructureModifier<Object> getModifier() {
        int[] all = new int[this.layout.length];
        Arrays.setAll(all, i -> i);
        return new StructureModifier<>(this.values, all);
    }

    public StructureModifier<Integer> getIntegers() {
        return typed(Integer.class);
    }

    public StructureModifier<Byte> getBytes() {
        return typed(Byte.class);
    }

    public StructureModifier<Short> getShorts() {
        return typed(Short.class);
    }

    public StructureModifier<Boolean> getBooleans() {
        return typed(Boolean.class);
    }

    public StructureModifier<Float> getFloat() {
        return typed(Float.class);
    }

    public StructureModifier<Double> getDoubles() {
        return typed(Double.class);
    }

    public StructureModifier<String> getStrings() {
        return typed(String.class);
    }

    public StructureModifier<byte[]> getByteArrays() {
        return typed(byte[].class);
    }

    public StructureModifier<int[]> getIntegerArrays() {
        return typed(int[].class);
    }

    public StructureModifier<ItemStack> getItemModifier() {
        return typed(ItemStack.class);
    }

    public StructureModifier<BlockPosition> getBlockPositionModifier() {
        return typed(BlockPosition.class);
    }

    public StructureModifier<Vector> getVectors() {
        return typed(Vector.class);
    }

    public StructureModifier<MinecraftKey> getMinecraftKeys() {
        return typed(MinecraftKey.class);
    }

    public StructureModifier<EnumWrappers.EntityUseAction> getEntityUseActions() {
        return typed(EnumWrappers.EntityUseAction.class);
    }

    public StructureModifier<EnumWrappers.PlayerDigType> getPlayerDigTypes() {
        return typed(EnumWrappers.PlayerDigType.class);
    }

    public StructureModifier<EnumWrappers.PlayerAction> getPlayerActions() {
        return typed(EnumWrappers.PlayerAction.class);
    }

    public StructureModifier<EnumWrappers.NativeGameMode> getGameModes() {
        return typed(EnumWrappers.NativeGameMode.class);
    }

    public StructureModifier<EnumWrappers.ClientCommand> getClientCommands() {
        return typed(EnumWrappers.ClientCommand.class);
    }

    /** The int fields as entities: each id is looked up among the world's entities (null when none has it). */
    public StructureModifier<Entity> getEntityModifier(World world) {
        StructureModifier<Integer> ids = getIntegers();
        return new StructureModifier<Entity>(this.values, indexes(Integer.class)) {
            @Override
            public Entity read(int fieldIndex) {
                int id = ids.read(fieldIndex);
                for (Entity entity : world.getEntities()) {
                    if (entity.getEntityId() == id) {
                        return entity;
                    }
                }
                return null;
            }

            @Override
            public StructureModifier<Entity> write(int fieldIndex, Entity value) {
                ids.write(fieldIndex, value.getEntityId());
                return this;
            }
        };
    }

    public StructureModifier<Entity> getEntityModifier(PacketEvent event) {
        return getEntityModifier(event.getPlayer().getWorld());
    }

    private <T> StructureModifier<T> typed(Class<T> fieldType) {
        return new StructureModifier<>(this.values, indexes(fieldType));
    }

    private int[] indexes(Class<?> fieldType) {
        int[] found = new int[this.layout.length];
        int count = 0;
        for (int i = 0; i < this.layout.length; i++) {
            if (this.layout[i] == fieldType) {
                found[count++] = i;
            }
        }
        return Arrays.copyOf(found, count);
    }

    private static void layout(PacketType type, Class<?>... fields) {
        LAYOUTS.put(type, fields);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == I) return 0;
        if (type == S) return (short) 0;
        if (type == B) return (byte) 0;
        if (type == J) return 0L;
        if (type == F) return 0.0F;
        if (type == D) return 0.0D;
        if (type == Z) return false;
        if (type == BYTES) return new byte[0];
        if (type == INTS) return new int[0];
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(Class<?> type, String text) {
        if (text.equals("-")) return null;
        if (type == I) return Integer.valueOf(text);
        if (type == S) return Short.valueOf(text);
        if (type == B) return Byte.valueOf(text);
        if (type == J) return Long.valueOf(text);
        if (type == F) return Float.valueOf(text);
        if (type == D) return Double.valueOf(text);
        if (type == Z) return Boolean.valueOf(text);
        if (type == STR || type == NMS) return text;
        if (type == BYTES) return text.getBytes(StandardCharsets.UTF_8);
        if (type == INTS) return text.isEmpty() ? new int[0] : Arrays.stream(text.split(",")).mapToInt(Integer::parseInt).toArray();
        if (type == UUID.class) return UUID.fromString(text);
        if (type == ITEM) return new ItemStack(Material.valueOf(text));
        if (type == POS || type == VEC) {
            String[] xyz = text.split(",");
            if (type == POS) {
                return new BlockPosition(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            }
            return new Vector(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
        }
        if (type.isEnum()) return Enum.valueOf((Class) type, text);
        if (type == LIST) return new ArrayList<>(Arrays.asList(text.split(",")));
        return new LinkedHashSet<>(Arrays.asList(text.split(",")));
    }
}
