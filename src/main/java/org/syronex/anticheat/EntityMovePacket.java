package org.syronex.anticheat;

/**
 * The server's REL_ENTITY_MOVE packet: the same entity packet layout that RelativeMovePacket reads.
 */
public class EntityMovePacket extends RelativeMovePacket {
}
