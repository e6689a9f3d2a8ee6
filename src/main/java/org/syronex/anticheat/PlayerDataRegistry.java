/*
 * Keeps one PlayerData for each player UUID in a synchronized map. register always replaces the
 * entry, getOrCreate creates one lazily, findByEntityId scans the values, and unregister removes
 * the entry.
 */
package org.syronex.anticheat;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.entity.Player;

public class PlayerDataRegistry {
    /**
     * Single calls are thread-safe, but iterating must hold the map's own lock, as findByEntityId
     * does.
     */
    private final Map<UUID, PlayerData> players = Collections.synchronizedMap(new HashMap<>());
    private static final String metaKey;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char) (chars[index] ^ 0x56 ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7 != 2 ? index % 7 != 3 ? index % 7 != 4 ? index % 7 != 5 ? 0x34 : 0x25 : 0x17 : 0x20 : 0x10 : 0x1C : 0x21));
            ++index;
        }
        metaKey = new String(chars).intern();
    }

    public void register(Player player) {
        this.players.put(player.getUniqueId(), new PlayerData(player));
    }

    public PlayerData getOrCreate(Player player) {
        // A player with no entry who carries the metadata key gets null, and no entry is made; a
        // player who already has an entry gets it back even with that key.
        if (this.players.get(player.getUniqueId()) == null && player.hasMetadata(metaKey)) {
            return null;
        }
        // computeIfAbsent runs under the map's lock, so two threads cannot create two entries for
        // the same UUID.
        return this.players.computeIfAbsent(player.getUniqueId(), uuid -> new PlayerData(player));
    }

    public PlayerData findByEntityId(int entityId) {
        synchronized (this.players) {
            // A linear scan that returns the first match in hash order, or null when no player has
            // that entity id.
            return this.players.values().stream().filter(playerData -> playerData.getPlayer().getEntityId() == entityId).findFirst().orElse(null);
        }
    }

    public Collection<PlayerData> getAllData() {
        // Returns the map's live values view, so later registrations and removals show through it.
        return this.players.values();
    }

    public void unregister(Player player) {
        this.players.remove(player.getUniqueId());
    }

    public static Predicate not(Predicate target) {
        return target.negate();
    }

}
