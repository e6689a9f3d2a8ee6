/*
 * Provides float sine and cosine by lookup in a 65536-entry table that covers one full turn, plus
 * a sqrt that narrows Math.sqrt to float. The static block allocates the table zero-filled, and
 * only initTables writes to it, so sin and cos return 0.0 for any entry not yet written. The class
 * cannot be instantiated.
 */
package org.syronex.anticheat;

public final class FastMath {
   private static final String errorMessage;
   private static final float[] sinTable;

   public static float sin(float i) {
      // 10430.378 is 65536 / (2 * pi), which turns radians into table steps; & 0xFFFF wraps the
      // index into 0..65535, so negative or large angles fold into one turn, e.g. pi/2 gives about
      // 16384, where the table holds sin(pi/2) = 1.
      return sinTable[(int)(i * 10430.378F) & '\uffff'];
   }

   public static float cos(float i) {
      // Adding 16384, a quarter of the table, shifts the angle by pi/2, since cos(x) = sin(x +
      // pi/2).
      return sinTable[(int)(i * 10430.378F + 16384.0F) & '\uffff'];
   }

   public static float sqrt(double i) {
      return (float)Math.sqrt(i);
   }

   public static void initTables() {
      int state = TaskRunner.getState();

      for(int i = 0; i < 65536; ++i) {
         // Entry i holds sin(2 * pi * i / 65536).
         sinTable[i] = (float)Math.sin((double)i * 3.141592653589793 * 2.0 / 65536.0);
         if(state == 0) {
            break;
         }
      }

   }

   private FastMath() {
      throw new UnsupportedOperationException(errorMessage);
   }

   static {
      char[] chars = "".toCharArray();

      // xor-decode the message in place with a rotating key
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 7) {
            case 0:
               key = 9;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 39;
               break;
            case 3:
               key = 12;
               break;
            case 4:
               key = 93;
               break;
            case 5:
               key = 43;
               break;
            default:
               key = 49;
               break;
         }
         chars[i] = (char)(chars[i] ^ (109 ^ key));
      }

      errorMessage = (new String(chars)).intern();
      sinTable = new float[65536];
   }
}
