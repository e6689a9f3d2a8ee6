package org.syronex.anticheat;

/**
 * The block face of a BLOCK_DIG packet, in the order of the packet's own enum (mapped by ordinal).
 */
public enum FaceDirection {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
