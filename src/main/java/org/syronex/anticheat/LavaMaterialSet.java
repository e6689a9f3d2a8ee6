/*
 * Set of the two lava materials, stationary and flowing, added when it is constructed.
 */
package org.syronex.anticheat;

import java.util.HashSet;

import org.bukkit.Material;

final class LavaMaterialSet extends HashSet {
    LavaMaterialSet() {
        add(Material.STATIONARY_LAVA);
        add(Material.LAVA);
    }
}
