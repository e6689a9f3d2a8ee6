package org.syronex.anticheat;

/**
 * A check on the packets a player sends and is sent (category 0).
 */
public abstract class Check extends AbstractCheck {
    private static int counter;

    public Check(PlayerData playerData) {
        super(playerData, CheckSet.CATEGORY_INCOMING);
    }

    public abstract void handlePacket(Packet packet, long now);

    @Override
    public void handleEvent(Object event, long now) {
        handlePacket((Packet) event, now);
    }

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int counter) {
        Check.counter = counter;
    }
}
