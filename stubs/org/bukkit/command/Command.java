// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public abstract class Command {
    private final String name;
    private final String description;
    private final String usageMessage;
    private final List<String> aliases;
    private String permission;

    protected Command(String name) {
        this(name, "", "/" + name, new ArrayList<>());
    }

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.description = description;
        this.usageMessage = usageMessage;
        this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUsage() {
        return this.usageMessage;
    }

    public List<String> getAliases() {
        return this.aliases;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    // the map forgets every name it knew the command under
    public boolean unregister(CommandMap commandMap) {
        return ((SimpleCommandMap) commandMap).knownCommands.values().removeIf(known -> known == this);
    }

    // true when no permission is set or the sender holds it; else tells the sender so
    public boolean testPermission(CommandSender target) {
        if (this.permission == null || this.permission.isEmpty() || target.hasPermission(this.permission)) {
            return true;
        }
        target.sendMessage(ChatColor.RED + "You do not have permission to perform this command.");
        return false;
    }
}
