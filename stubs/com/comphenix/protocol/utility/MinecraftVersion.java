// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): a Minecraft version such as 1.8.8.
package com.comphenix.protocol.utility;

public class MinecraftVersion implements Comparable<MinecraftVersion> {
    public static final MinecraftVersion BOUNTIFUL_UPDATE = new MinecraftVersion("1.8");
    public static final MinecraftVersion COMBAT_UPDATE = new MinecraftVersion("1.9");
    public static final MinecraftVersion VILLAGE_UPDATE = new MinecraftVersion("1.14");
    public static final MinecraftVersion BEE_UPDATE = new MinecraftVersion("1.15");

    private final int major;
    private final int minor;
    private final int build;

    /** "major.minor[.build]" */
    public MinecraftVersion(String versionOnly) {
        String[] parts = versionOnly.split("\\.");
        this.major = Integer.parseInt(parts[0]);
        this.minor = Integer.parseInt(parts[1]);
        this.build = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
    }

    public boolean isAtLeast(MinecraftVersion other) {
        return compareTo(other) >= 0;
    }

    @Override
    public int compareTo(MinecraftVersion other) {
        if (this.major != other.major) {
            return Integer.compare(this.major, other.major);
        }
        if (this.minor != other.minor) {
            return Integer.compare(this.minor, other.minor);
        }
        return Integer.compare(this.build, other.build);
    }

    /**
     * Gives the bare version, such as 1.8.8; ProtocolLib's own toString wraps it as "(MC: 1.8.8)".
     */
    @Override
    public String toString() {
        return this.major + "." + this.minor + (this.build > 0 ? "." + this.build : "");
    }
}
