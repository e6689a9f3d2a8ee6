package org.syronex.anticheat;

/**
 * The server's NAMED_ENTITY_SPAWN packet: like ENTITY_TELEPORT, the entity id, then its position
 * fixed point over 32.
 */
public class NamedEntitySpawnPacket extends EntityTeleportPacket {
}
