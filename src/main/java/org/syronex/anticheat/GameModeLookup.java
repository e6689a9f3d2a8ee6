/*
 * Maps each ProtocolLib NativeGameMode ordinal to a fixed case number from 1 to 5, for use in
 * switch statements. Each assignment catches NoSuchFieldError, so a constant missing from the
 * running library version is skipped and its slot stays 0.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.wrappers.EnumWrappers;

class GameModeLookup {
   /**
    * The array is sized to the enum's current length, and any mode not assigned below maps to 0.
    */
   static final int[] modeLookup = new int[EnumWrappers.NativeGameMode.values().length];

   static {
      try {
         modeLookup[EnumWrappers.NativeGameMode.SURVIVAL.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         modeLookup[EnumWrappers.NativeGameMode.ADVENTURE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         modeLookup[EnumWrappers.NativeGameMode.NOT_SET.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         modeLookup[EnumWrappers.NativeGameMode.CREATIVE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         modeLookup[EnumWrappers.NativeGameMode.SPECTATOR.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
