/*
 * Tracks a player's position as relative updates or absolute sets, and records each change with
 * its previous position in a history keyed by a short sequence number. Callers take a number from
 * nextSequence, pass it to update or set, and later call pruneRecords to drop expired records.
 * getQueue flattens the current position followed by every record's positions in insertion order.
 * tick advances two counters, and a horizontal jump of more than 1.25 resets ticksSinceTeleport.
 */
package org.syronex.anticheat;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class PlayerMovementData {
   private final long createdAt;
   private short sequence;
   private double x;
   private double y;
   private double z;
   private final Map<Short, MovementRecord> history;
   private int totalTicks;
   private int ticksSinceTeleport;
   private static Packet[] cache;

   public PlayerMovementData(double initialX, double initialY, double initialZ) {
      this.createdAt = System.currentTimeMillis();
      this.history = new LinkedHashMap();
      this.x = initialX;
      this.y = initialY;
      this.z = initialZ;
   }

   /**
    * Applies the deltas. Only X and Z count toward the teleport rule: deltaX 2.0 resets
    * ticksSinceTeleport, while deltaY 5.0 does not.
    */
   public void update(PlayerData playerData, short sequence, double deltaX, double deltaY, double deltaZ) {
      double previousX = this.x;
      double previousY = this.y;
      double previousZ = this.z;
      this.x += deltaX;
      this.y += deltaY;
      this.z += deltaZ;
      if (Math.abs(deltaX) > 1.25D || Math.abs(deltaZ) > 1.25D) {
         this.ticksSinceTeleport = 0;
      }

      // Putting an existing sequence replaces its record, but a LinkedHashMap keeps that key's
      // original position in iteration order.
      this.history.put(sequence, new MovementRecord(sequence, this.x, this.y, this.z, previousX, previousY, previousZ));
      if (Packet.isStale()) {
         setCache(new Packet[5]);
      }

   }

   /**
    * Absolute counterpart of update. The teleport test uses the distance from the previous
    * position, so the same 1.25 rule on X and Z applies.
    */
   public void set(PlayerData playerData, short sequence, double x, double y, double z) {
      double previousX = this.x;
      double previousY = this.y;
      double previousZ = this.z;
      this.x = x;
      this.y = y;
      this.z = z;
      if (Math.abs(this.x - previousX) > 1.25D || Math.abs(this.z - previousZ) > 1.25D) {
         this.ticksSinceTeleport = 0;
      }

      this.history.put(sequence, new MovementRecord(sequence, this.x, this.y, this.z, previousX, previousY, previousZ));
   }

   /**
    * Pre-increments, so starting from sequence 0 the first value returned is 1. When it reaches
    * 32767 it wraps to -32768 instead, so 32767 is never returned. Reused numbers overwrite older
    * records that were not pruned.
    */
   public short nextSequence() {
      ++this.sequence;
      if (this.sequence >= Short.MAX_VALUE) {
         this.sequence = Short.MIN_VALUE;
      }

      return this.sequence;
   }

   /**
    * Builds a new queue on every call, with the current position at its head.
    */
   public Queue getQueue() {
      Queue queue = new LinkedList();
      queue.add(new MovementRecord(this.x, this.y, this.z));
      this.history.values().forEach((record) -> queue.addAll(record.getPositions()));
      return queue;
   }

   /**
    * Both counters count up together; only the teleport rule and the setters bring
    * ticksSinceTeleport back down.
    */
   public void tick() {
      ++this.totalTicks;
      ++this.ticksSinceTeleport;
   }

   public void pruneRecords() {
      // Removing through values() removes the whole map entries, keys included.
      this.history.values().removeIf(MovementRecord::isExpired);
   }

   public long getCreatedAt() {
      return this.createdAt;
   }

   public short getSequence() {
      return this.sequence;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public double getZ() {
      return this.z;
   }

   public Map getHistory() {
      return this.history;
   }

   public int getTotalTicks() {
      return this.totalTicks;
   }

   public int getTicksSinceTeleport() {
      return this.ticksSinceTeleport;
   }

   public void setSequence(short sequence) {
      this.sequence = sequence;
   }

   public void setX(double x) {
      this.x = x;
   }

   public void setY(double y) {
      this.y = y;
   }

   public void setZ(double z) {
      this.z = z;
   }

   public void setTotalTicks(int totalTicks) {
      this.totalTicks = totalTicks;
   }

   public void setTicksSinceTeleport(int ticksSinceTeleport) {
      this.ticksSinceTeleport = ticksSinceTeleport;
   }

   /**
    * Restores the counters and position, but starts with an empty history and a new creation time.
    */
   public PlayerMovementData(short sequence, double x, double y, double z, int totalTicks, int ticksSinceTeleport) {
      this.createdAt = System.currentTimeMillis();
      this.history = new LinkedHashMap();
      this.sequence = sequence;
      this.x = x;
      this.y = y;
      this.z = z;
      this.totalTicks = totalTicks;
      this.ticksSinceTeleport = ticksSinceTeleport;
   }

   public static void setCache(Packet[] cache) {
      PlayerMovementData.cache = cache;
   }

   public static Packet[] getCache() {
      return cache;
   }

   static {
      if (getCache() == null) {
         setCache(new Packet[5]);
      }

   }
}
