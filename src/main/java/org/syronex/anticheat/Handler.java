/*
 * Callback taking one value; AbstractEventRegistry stores these and calls handle when it
 * dispatches a packet.
 */
package org.syronex.anticheat;

@FunctionalInterface
public interface Handler {
   void handle(Object value);
}
