// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): a block position field.
package com.comphenix.protocol.wrappers;

public class BlockPosition {
    private final int x;
    private final int y;
    private final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    @Override
    public String toString() {
        return "BlockPosition [x=" + this.x + ", y=" + this.y + ", z=" + this.z + "]";
    }
}
