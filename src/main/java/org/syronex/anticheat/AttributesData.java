package org.syronex.anticheat;

/**
 * The server's UPDATE_ATTRIBUTES packet. AttributesPacket forwards it; nothing reads its fields.
 */
public class AttributesData extends Packet {
}
