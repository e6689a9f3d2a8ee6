package org.syronex.anticheat;

/**
 * The server-version specific handler AntiCheat picks when it loads. No member of it is used.
 */
public abstract class SessionHandler {
}
