/*
 * Wraps a packet but reads no fields, keeping Packet's empty handle.
 */
package org.syronex.anticheat;

public class GameStateChangePacket extends Packet {
}
