/*
 * Static helpers that submit tasks to the Bukkit scheduler under the plugin's registration; the
 * class itself cannot be instantiated. The plugin and scheduler are looked up once, when the class
 * loads, so AntiCheat.getInstance must already return the running plugin the first time this class
 * is used.
 */
package org.syronex.anticheat;

import org.bukkit.scheduler.BukkitScheduler;

public final class TaskRunner {
   private static final AntiCheat plugin = AntiCheat.getInstance();
   private static final BukkitScheduler scheduler = plugin.getServer().getScheduler();
   private static int state;
   private static final String unsupportedMessage;

   /**
    * Throws so that construction, including through reflection, always fails.
    */
   private TaskRunner() {
      throw new UnsupportedOperationException(unsupportedMessage);
   }

   public static void setState(int value) {
      state = value;
   }

   public static int getState() {
      return state;
   }

   /**
    * runTask runs the task on the main server thread on the next tick, so Bukkit API calls are
    * allowed inside it.
    */
   public static void runSync(Runnable task) {
      scheduler.runTask(plugin.getPlugin(), task);
   }

   /**
    * The delay is in server ticks, and the task runs off the main thread, so it must not touch
    * most of the Bukkit API.
    */
   public static void runLaterAsync(Runnable task, long delay) {
      scheduler.runTaskLaterAsynchronously(plugin.getPlugin(), task, delay);
   }

   public static int checkState() {
      int currentState = getState();

      try {
         if (currentState == 0) {
            return 107;
         } else {
            return 0;
         }
      } catch (UnsupportedOperationException ex) {
         throw wrapException(ex);
      }
   }

   private static UnsupportedOperationException wrapException(UnsupportedOperationException ex) {
      return ex;
   }

   static {
      if (checkState() != 0) {
         setState(34);
      }

      // Decode the message thrown when this utility class is instantiated.
      char[] letters = "".toCharArray();

      for (int index = 0; index < letters.length; ++index) {
         letters[index] = (char)(letters[index] ^ 41 ^ (switch (index % 7) {
            case 0 -> 'C';
            case 1 -> '~';
            case 2 -> '$';
            case 3 -> 'q';
            case 4 -> 3;
            case 5 -> '0';
            default -> '\'';
         }));
      }

      unsupportedMessage = (new String(letters)).intern();
   }
}
