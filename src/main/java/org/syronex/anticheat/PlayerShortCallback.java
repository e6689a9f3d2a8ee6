/*
 * Callback for code that handles a player together with a short value.
 */
package org.syronex.anticheat;

import org.bukkit.entity.Player;

public interface PlayerShortCallback
{
  void handle(Player player, short value);
}
