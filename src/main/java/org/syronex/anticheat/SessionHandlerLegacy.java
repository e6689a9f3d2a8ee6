/*
 * A SessionHandler subclass that declares no members of its own.
 */
package org.syronex.anticheat;

public class SessionHandlerLegacy extends SessionHandler {
}
