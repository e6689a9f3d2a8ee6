/*
 * A Packet subclass that declares no fields or methods of its own.
 */
package org.syronex.anticheat;

public class SteerVehiclePacket extends Packet {
}
