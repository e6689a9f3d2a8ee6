/*
 * Holds a fixed target value together with two components and a combined value computed from them
 * once by magnitude. It also holds a sample counter and two flags. The four-argument constructor
 * takes enabled and starts active; the three-argument one starts enabled but inactive. isNear and
 * isWithin compare a measured value against target using an inclusive absolute tolerance.
 */
package org.syronex.anticheat;

public class MovementSample implements Tracked {
   private final double first;
   private final double target;
   private final double second;
   private final double combined;
   private int sampleCount;
   private boolean enabled;
   private boolean active;
   private static String[] scratch;

   public MovementSample(double first, double target, double second, boolean enabled) {
      this.first = first;
      this.target = target;
      this.second = second;
      this.combined = magnitude(first, second);
      this.sampleCount = 0;
      this.enabled = enabled;
      this.active = true;
      if (!Packet.isValid()) {
         setScratch(new String[3]);
      }

   }

   public MovementSample(double first, double target, double second) {
      this.first = first;
      this.target = target;
      this.second = second;
      this.combined = magnitude(first, second);
      this.sampleCount = 0;
      String[] scratchCopy = getScratch();
      this.enabled = true;
      this.active = false;
      if (scratchCopy == null) {
         Packet.setValid(Packet.isValid());
      }

   }

   public boolean isNear(double value) {
      // The tolerance is fixed at 0.03: with target 0.42, both 0.40 and 0.44 match but 0.46 does
      // not.
      return Math.abs(this.target - value) <= 0.03;
   }

   public boolean isWithin(double value, double threshold) {
      return Math.abs(this.target - value) <= threshold;
   }

   /**
    * Starts at 0 and only goes up; nothing in this class resets it.
    */
   public void increment() {
      ++this.sampleCount;
   }

   public double getFirst() {
      return this.first;
   }

   public double getTarget() {
      return this.target;
   }

   public double getSecond() {
      return this.second;
   }

   public double getCombined() {
      return this.combined;
   }

   public int getSampleCount() {
      return this.sampleCount;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isActive() {
      return this.active;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public static void setScratch(String[] scratch) {
      MovementSample.scratch = scratch;
   }

   public static String[] getScratch() {
      return scratch;
   }

   static {
      if (getScratch() == null) {
         setScratch(new String[3]);
      }

   }
}
