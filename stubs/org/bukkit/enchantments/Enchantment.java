// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    // the enchantment of that name, or null
    public static Enchantment getByName(String name) {
        return DEPTH_STRIDER.name.equals(name) ? DEPTH_STRIDER : null;
    }

    @Override
    public String toString() {
        return "Enchantment[" + this.name + "]";
    }
}
