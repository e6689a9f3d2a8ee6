/*
 * Holds up to ten Handler listeners for one PlayerData, in registration order, and forwards a
 * Packet to the listener at a chosen index. The index passed to dispatch is the position register
 * gave that listener, starting at 0.
 */
package org.syronex.anticheat;

public abstract class AbstractEventRegistry implements Tracked {
   protected final PlayerData playerData;
   private final Handler[] listeners = new Handler[10];
   private int count;
   private static Packet[] cache;

   public AbstractEventRegistry(PlayerData playerData) {
      Packet[] cacheCopy = getCache();
      this.playerData = playerData;
      if (!Packet.isValid()) {
         setCache(new Packet[4]);
      }

   }

   public Handler[] getListeners() {
      return this.listeners;
   }

   public void register(Handler listener, Class clazz) {
      Packet[] cacheCopy = getCache();
      // Slots fill in call order. An eleventh call overflows the fixed array and throws
      // ArrayIndexOutOfBoundsException.
      this.listeners[this.count++] = listener;
      if (cacheCopy != null) {
         Packet.setValid(Packet.isStale());
      }

   }

   public void dispatch(int index, Packet event) {
      // The index must be below the number of registered listeners; an empty slot holds null and
      // the call throws NullPointerException.
      this.listeners[index].handle(event);
   }

   public static void setCache(Packet[] cache) {
      AbstractEventRegistry.cache = cache;
   }

   public static Packet[] getCache() {
      return cache;
   }

   static {
      if (getCache() != null) {
         setCache(new Packet[5]);
      }

   }
}
