package org.syronex.anticheat;

public final class ServerVersion {

    private ServerVersion() {
    }

    /** Whether the server runs the given version. */
    public static boolean matches(NmsVersion version) {
        return AntiCheat.getInstance().getServerVersionEnum() == version;
    }
}
