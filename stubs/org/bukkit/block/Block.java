// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

// A block is a place in a world; its type lives in the world.
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return this.world;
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

    public Material getType() {
        return this.world.getTypeAt(this.x, this.y, this.z);
    }

    public void setType(Material type) {
        this.world.setTypeAt(this.x, this.y, this.z, type);
    }

    public Location getLocation() {
        return new Location(this.world, this.x, this.y, this.z);
    }

    public Block getRelative(int modX, int modY, int modZ) {
        return new Block(this.world, this.x + modX, this.y + modY, this.z + modZ);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Block)) {
            return false;
        }
        Block other = (Block) obj;
        return this.world == other.world && this.x == other.x && this.y == other.y && this.z == other.z;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.world, this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return "Block{" + this.getType() + " at " + this.x + "," + this.y + "," + this.z + "}";
    }
}
