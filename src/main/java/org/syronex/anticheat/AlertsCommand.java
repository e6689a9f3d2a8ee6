/*
 * Handles the alerts command for players by flipping the sender's alert setting in the plugin's
 * shared AlertToggles, keyed by UUID, then telling them the new state; from the console it does
 * nothing.
 */
package org.syronex.anticheat;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command toggling alerts on/off
 */
@CommandInfo(
        name = "alerts",
        permission = "buzz.alerts",
        description = "Disables/enables alerts"
)
public class AlertsCommand extends CommandBase {

    @Override
    public void runAsPlayer(Player sender, Player target, String[] args) {
        AlertToggles alertToggles = this.plugin.getAlertToggles();
        UUID uuid = sender.getUniqueId();

        alertToggles.toggle(uuid);

        // Read after the toggle, so the message reports the new state.
        sender.sendMessage(alertToggles.isEnabled(uuid) ? Messages.alertsEnabled() : Messages.alertsDisabled());
    }

    @Override
    public void runFromConsole(CommandSender sender, Player target, String[] args) {
    }
}
