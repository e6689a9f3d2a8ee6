/*
 * A raw set filled with LADDER and VINE when it is built.
 */
package org.syronex.anticheat;

import java.util.HashSet;

import org.bukkit.Material;

final class ClimbableMaterials extends HashSet {
    ClimbableMaterials() {
        this.add(Material.LADDER);
        this.add(Material.VINE);
    }
}
