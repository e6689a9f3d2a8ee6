/*
 * Stores a double's raw IEEE-754 bits in a volatile long so the value can be read and updated
 * atomically. Plain get and set are volatile reads and writes. The exchange and compare-and-set
 * operations go through an AtomicLongFieldUpdater, and the add methods retry a compare-and-set
 * loop until no other thread has changed the bits in between. Serialization writes the value as a
 * double because the bits field is transient.
 */
package org.syronex.anticheat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class AtomicDouble extends Number implements Serializable {
   private static final long serialVersionUID = 0L;
   /**
    * Raw bits keep distinct NaN payloads distinct. The default 0L decodes to 0.0 for the
    * no-argument constructor.
    */
   private transient volatile long bits;
   private static final AtomicLongFieldUpdater updater = AtomicLongFieldUpdater.newUpdater(AtomicDouble.class, "");
   private static int[] scratch = new int[2];

   public AtomicDouble(double initialValue) {
      this.bits = Double.doubleToRawLongBits(initialValue);
   }

   public AtomicDouble() {
   }

   public final double getValue() {
      return Double.longBitsToDouble(this.bits);
   }

   public final void setValue(double newValue) {
      this.bits = Double.doubleToRawLongBits(newValue);
   }

   public final void assignValue(double newValue) {
      this.setValue(newValue);
   }

   public final double getAndSetValue(double newValue) {
      long next = Double.doubleToRawLongBits(newValue);
      return Double.longBitsToDouble(updater.getAndSet(this, next));
   }

   /**
    * Compares bit patterns, not numeric equality. 0.0 and -0.0 differ, so expecting 0.0 fails
    * while the value is -0.0, and a NaN with identical bits matches.
    */
   public final boolean compareAndSetValue(double expectedValue, double newValue) {
      long expected = Double.doubleToRawLongBits(expectedValue);
      long next = Double.doubleToRawLongBits(newValue);
      return updater.compareAndSet(this, expected, next);
   }

   /**
    * May fail spuriously even when the value matches, so callers should retry in a loop.
    */
   public final boolean weakCompareAndSetValue(double expectedValue, double newValue) {
      long expected = Double.doubleToRawLongBits(expectedValue);
      long next = Double.doubleToRawLongBits(newValue);
      return updater.weakCompareAndSet(this, expected, next);
   }

   /**
    * Returns the value from before the addition: holding 1.5, getAndAddValue(2.0) returns 1.5 and
    * leaves 3.5. After a lost race the loop rereads the bits and recomputes.
    */
   public final double getAndAddValue(double delta) {
      long current;
      double currentValue;
      long next;
      do {
         current = this.bits;
         currentValue = Double.longBitsToDouble(current);
         next = Double.doubleToRawLongBits(currentValue + delta);
      } while (!updater.compareAndSet(this, current, next));

      if (!Packet.isValid()) {
         setScratch(new int[2]);
      }

      return currentValue;
   }

   /**
    * Same retry loop, but returns the new sum: holding 1.5, adding 2.0 returns 3.5.
    */
   public final double addAndGetValue(double delta) {
      int[] scratchCopy = getScratch();

      long current;
      double nextValue;
      long next;
      do {
         current = this.bits;
         nextValue = Double.longBitsToDouble(current) + delta;
         next = Double.doubleToRawLongBits(nextValue);
      } while (!updater.compareAndSet(this, current, next));

      if (scratchCopy == null) {
         Packet.setValid(Packet.isStale());
      }

      return nextValue;
   }

   public String toString() {
      return Double.toString(this.getValue());
   }

   /**
    * The cast truncates toward zero, so 2.9 gives 2 and NaN gives 0.
    */
   public int intValue() {
      return (int)this.getValue();
   }

   public long longValue() {
      return (long)this.getValue();
   }

   public float floatValue() {
      return (float)this.getValue();
   }

   public double doubleValue() {
      return this.getValue();
   }

   /**
    * defaultWriteObject skips the transient bits, so the value follows as a double. readObject
    * must read it back in the same order.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      out.writeDouble(this.getValue());
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      this.setValue(in.readDouble());
   }

   public static void setScratch(int[] scratch) {
      AtomicDouble.scratch = scratch;
   }

   public static int[] getScratch() {
      return scratch;
   }
}
