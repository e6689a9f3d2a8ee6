/*
 * Stores a violation score and level that update merges one way each, plus a static counter that
 * the constructor and static initializer adjust depending on Packet's flag.
 */
package org.syronex.anticheat;

public class ViolationRecord {

    private double score;
    private int level;

    public ViolationRecord(double score, int level) {
        int nextCounter = checkCounterZero();
        this.score = score;
        this.level = level;
        if (!Packet.isFlagSet()) {
            nextCounter++;
            setCounter(nextCounter);
        }
    }

    public boolean hasLevelAbove(int threshold) {
        return this.level > threshold;
    }

    public void update(double newScore, int newLevel) {
        int marker = checkCounterZero();
        // Score can only fall and is capped at 1.0: from 0.8, a newScore of 1.5 keeps 0.8, while
        // 0.3 gives 0.3; level keeps the larger value.
        this.score = Math.min(score, Math.min(1.0D, newScore));
        level = Math.max(level, newLevel);
        if (marker != 0) {
            Packet.setFlag(Packet.getFlag());
        }
    }


    public double getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }


    public void setScore(double score) {
        this.score = score;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    private static int counter = 0;

    public static void setCounter(int i) {
        counter = i;
    }


    public static int getCounter() {
        return counter;
    }

    static {
        // counter starts at 0, so this check returns nonzero and counter becomes 15 before any
        // instance exists.
        if (checkCounterZero() != 0) {
            setCounter(15);
        }
    }



    public static int checkCounterZero() {
        return getCounter() == 0 ? 0x5C : 0;
    }
}
