/*
 * Finds every concrete subclass of CommandBase through the class index, creates each one with its
 * public no-argument constructor, and wraps it in a Bukkit Command that is added to the server's
 * command map under the fallback prefix "buzz". The wrapper checks the command's permission, then
 * sends players to runAsPlayer and every other sender to runFromConsole. All of this happens when
 * the registry is created, so the plug-in instance and its class loader must already exist.
 */
package org.syronex.anticheat;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.atteo.classindex.ClassIndex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

/**
 * Registers every command with the host under its name, permission and description.
 */
public class ComponentRegistry {

    public ComponentRegistry() {
        ClassIndex.getSubclasses(CommandBase.class, AntiCheat.getInstance().getPlugin().getClazzLoader()).forEach(clazz -> {
            if (Modifier.isAbstract(clazz.getModifiers())) {
                return;
            }
            try {
                // A class without a public no-argument constructor throws here; its stack trace is
                // printed and the remaining commands still register.
                this.register(clazz.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
    }

    private void register(final CommandBase command) {
        final Command bukkitCommand = new Command(command.getName(), command.getDescription(), "/" + command.getName(), new ArrayList<>()) {
            @Override
            public boolean execute(final CommandSender sender, final String label, final String[] args) {
                // testPermission tells the sender himself when he lacks the permission; returning
                // true keeps Bukkit from also printing the usage.
                if (!this.testPermission(sender)) {
                    return true;
                }
                if (sender instanceof Player) {
                    command.runAsPlayer((Player) sender, (Player) sender, args);
                } else {
                    command.runFromConsole(sender, null, args);
                }
                return true;
            }
        };
        bukkitCommand.setPermission(command.getPermission());
        ((CraftServer) Bukkit.getServer()).getCommandMap().register("buzz", bukkitCommand);
    }
}
