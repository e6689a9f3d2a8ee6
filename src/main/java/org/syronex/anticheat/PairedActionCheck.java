/*
 * Flags a packet matching the start predicate when it arrives after a packet matching the end
 * predicate, with no position packet in between. An end match arms the check, any
 * PlayerPositionBase disarms it, and the violation threshold is set to 3. isSupported requires an
 * NmsVersion.v1_8_R3 server and client protocol 5 or 47.
 */
package org.syronex.anticheat;

import java.util.function.Predicate;

public abstract class PairedActionCheck extends Check
{
  private boolean armed;
  private final Predicate<Packet> startPredicate;
  private final Predicate<Packet> endPredicate;
  private static int[] state;

  static
  {
    if (getState() != null) {
      setState(new int[1]);
    }
  }

  public PairedActionCheck(PlayerData playerData, Predicate<Packet> startPredicate, Predicate<Packet> endPredicate)
  {
    super(playerData);

    this.startPredicate = startPredicate;
    this.endPredicate = endPredicate;

    this.violationThreshold = 3;

    if (Packet.isTracking())
      setState(new int[3]);
  }

  @Override
  public void handlePacket(Packet packet, long now)
  {
    int[] guard = getState();

    // Start is tested before end, so the arming packet itself never flags.
    if (this.startPredicate.test(packet)) {
      if (!this.armed) {
        return;
      }

      flag("");

      if (guard == null) {
        return;
      }

    }

    if (this.endPredicate.test(packet)) {
      this.armed = true;

      if (guard == null) {
        return;
      }

    }

    // A position packet closes the window, so pairs are only matched within one movement update.
    if (packet instanceof PlayerPositionBase)
      this.armed = false;
  }

  @Override
  public boolean isSupported()
  {
    if (this.playerData == null) {
      return true;
    }

    int version = this.playerData.getProtocolVersion();

    return (ServerVersion.matches(NmsVersion.v1_8_R3)) && ((version == 5) || (version == 47));
  }

  @Override
  public void handleEvent(Object event, long now)
  {
    handlePacket((Packet)event, now);
  }

  public static void setState(int[] state)
  {
    PairedActionCheck.state = state;
  }

  public static int[] getState()
  {
    return state;
  }
}
