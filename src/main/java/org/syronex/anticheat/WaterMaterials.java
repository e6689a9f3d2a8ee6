/*
 * A HashSet of Material preloaded with STATIONARY_WATER and WATER, for contains checks.
 */
package org.syronex.anticheat;

import java.util.HashSet;

import org.bukkit.Material;

final class WaterMaterials extends HashSet<Material> {

    WaterMaterials() {
        super();
        this.add(Material.STATIONARY_WATER);
        this.add(Material.WATER);
    }

}
