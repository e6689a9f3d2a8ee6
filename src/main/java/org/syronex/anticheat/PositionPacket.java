package org.syronex.anticheat;

/**
 * The client's arm swing (ARM_ANIMATION). It carries no fields.
 */
public class PositionPacket extends Packet {
}
