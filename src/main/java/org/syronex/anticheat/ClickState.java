package org.syronex.anticheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Registered with the host at start: gives a joining player his data, hands his block places to
 * BlockPlaceCheck2 and drops his data when he quits.
 * Its static cache is an obfuscator guard: it stays null, so InventoryClickListener returns once a
 * menu has handled a click.
 */
public class ClickState implements Listener {
    private static Packet[] cache;

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        AntiCheat.getInstance().getPlayerDataRegistry().getOrCreate(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        AntiCheat.getInstance().getPlayerDataRegistry().unregister(event.getPlayer());
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        PlayerData data = AntiCheat.getInstance().getPlayerDataRegistry().findByEntityId(event.getPlayer().getEntityId());
        AbstractCheck check = data == null ? null : data.getCheckRegistry().findCheck(BlockPlaceCheck2.class);
        if (check != null) {
            ((BlockPlaceCheck2) check).onBlockPlace(event);
        }
    }

    public static Packet[] getCache() {
        return cache;
    }
}
