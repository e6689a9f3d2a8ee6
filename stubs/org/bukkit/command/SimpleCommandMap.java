// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.command;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    // under its name and aliases (first come keeps a name) and always under "prefix:name"
    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase();
        boolean registered = this.knownCommands.putIfAbsent(command.getName().toLowerCase(), command) == null;
        this.knownCommands.put(prefix + ":" + command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            this.knownCommands.putIfAbsent(alias.toLowerCase(), command);
            this.knownCommands.put(prefix + ":" + alias.toLowerCase(), command);
        }
        return registered;
    }

    // false when no such command; else checks the permission and executes it
    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().replaceFirst("^/", "").split(" +");
        Command command = this.getCommand(parts[0]);
        if (command == null) {
            return false;
        }
        if (command.testPermission(sender)) {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        }
        return true;
    }

    @Override
    public Command getCommand(String name) {
        return this.knownCommands.get(name.toLowerCase());
    }

    public Collection<Command> getCommands() {
        return Collections.unmodifiableCollection(this.knownCommands.values());
    }
}
