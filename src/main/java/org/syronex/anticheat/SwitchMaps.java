package org.syronex.anticheat;

import org.bukkit.Material;

// Switch maps of PlayerStateTracker: enum constant to case number.
class SwitchMaps {
    static final int[] PLAYER_ACTION = new int[EntityAction.values().length];
    static final int[] ACTION_KIND = new int[ActionKind.values().length];
    static final int[] MATERIAL = new int[Material.values().length];

    static {
        PLAYER_ACTION[EntityAction.START_SNEAKING.ordinal()] = 1;
        PLAYER_ACTION[EntityAction.STOP_SNEAKING.ordinal()] = 2;
        PLAYER_ACTION[EntityAction.START_SPRINTING.ordinal()] = 3;
        PLAYER_ACTION[EntityAction.STOP_SPRINTING.ordinal()] = 4;

        ACTION_KIND[ActionKind.START_DESTROY_BLOCK.ordinal()] = 1;
        ACTION_KIND[ActionKind.ABORT_DESTROY_BLOCK.ordinal()] = 2;
        ACTION_KIND[ActionKind.STOP_DESTROY_BLOCK.ordinal()] = 3;
        ACTION_KIND[ActionKind.RELEASE_USE_ITEM.ordinal()] = 4;

        // 1-2 place a liquid, 3 takes one up, 4-5 place a vehicle.
        MATERIAL[Material.WATER_BUCKET.ordinal()] = 1;
        MATERIAL[Material.LAVA_BUCKET.ordinal()] = 2;
        MATERIAL[Material.BUCKET.ordinal()] = 3;
        MATERIAL[Material.BOAT.ordinal()] = 4;
        MATERIAL[Material.MINECART.ordinal()] = 5;
        // 6-11 are the items a player uses by holding the button: swords block, the bow draws.
        MATERIAL[Material.WOOD_SWORD.ordinal()] = 6;
        MATERIAL[Material.STONE_SWORD.ordinal()] = 7;
        MATERIAL[Material.IRON_SWORD.ordinal()] = 8;
        MATERIAL[Material.GOLD_SWORD.ordinal()] = 9;
        MATERIAL[Material.DIAMOND_SWORD.ordinal()] = 10;
        MATERIAL[Material.BOW.ordinal()] = 11;
    }
}
