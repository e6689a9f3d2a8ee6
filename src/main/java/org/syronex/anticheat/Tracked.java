package org.syronex.anticheat;

import java.util.List;

/**
 * Maths shared by the classes that keep samples and by the checks, called unqualified through this interface.
 */
public interface Tracked {

    /** The mean of a list of numbers, 0 for an empty list. */
    default double computeAverage(List samples) {
        double sum = 0.0D;
        for (Object sample : samples) {
            sum += ((Number) sample).doubleValue();
        }
        return samples.isEmpty() ? 0.0D : sum / samples.size();
    }

    /** Drops the oldest sample. */
    default void trimSamples(List samples) {
        if (!samples.isEmpty()) {
            samples.remove(0);
        }
    }

    /** The length of a vector given by its components, e.g. the horizontal distance of {dx, dz}. */
    default double magnitude(double... components) {
        double sum = 0.0D;
        for (double component : components) {
            sum += component * component;
        }
        return Math.sqrt(sum);
    }

    default double abs(double value) {
        return Math.abs(value);
    }

    default float abs(float value) {
        return Math.abs(value);
    }
}
