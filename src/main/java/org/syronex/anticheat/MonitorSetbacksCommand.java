/*
 * Player command that flips the sender's entry, keyed by UUID, in the plugin's alert toggles. It
 * then reports the resulting state with the enabled or disabled message. The console handler does
 * nothing.
 */
package org.syronex.anticheat;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(
        name = "monitorsetbacks",
        permission = "buzz.alerts",
        description = "Disables/enables setback monitoring"
)
public class MonitorSetbacksCommand extends CommandBase {

    @Override
    public void runAsPlayer(Player player, Player target, String[] args) {
        AlertToggles toggles = plugin.getAlertToggles();
        UUID uuid = player.getUniqueId();
        toggles.toggle(uuid);
        // The state is read back after toggling, so the message reflects the new value and not the
        // old one.
        player.sendMessage(toggles.isEnabled(uuid) ? messages.setbackMonitoringEnabled() : messages.setbackMonitoringDisabled());
    }

    @Override
    public void runFromConsole(CommandSender sender, Player target, String[] args) {

    }

}
