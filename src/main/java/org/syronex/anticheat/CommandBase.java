/*
 * Base for commands that are marked for subclass indexing. Each constructor takes the shared
 * AntiCheat instance and its messages, then copies name, permission, description and flag from the
 * subclass's CommandInfo annotation. Subclasses supply separate handlers for a player sender and
 * for the console, each given a target player and arguments. The args array is static, so all
 * instances share it, and any constructor may replace it.
 */
package org.syronex.anticheat;

import org.atteo.classindex.IndexSubclasses;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@IndexSubclasses
public abstract class CommandBase {

    // Base data
    protected final AntiCheat plugin;
    protected final Messages messages;

    // The commands meta data
    private String name;
    private String permission;
    private String description;
    private boolean flag;
    private static String[] args;

    private static final String warningFormat;

    static {
        // This runs before any constructor, so it sets the starting value of the shared args
        // array.
        args = (getArgs() != null ) ? new String[2] : null;
    }

    public CommandBase() {
        // Intialize the base data
        this.plugin = AntiCheat.getInstance();
        this.messages = this.plugin.getConfig().getMessages();

        // Check if this command has the meta data annotation
        Class<?> clazz = this.getClass();
        // Without the annotation the constructor returns early after logging the warning. Name,
        // permission and description then stay null, flag stays false, and the toggle check below
        // is skipped.
        if (!clazz.isAnnotationPresent(CommandInfo.class)) {
            this.plugin.getPlugin().getLogger().warning(String.format(warningFormat, clazz.getSimpleName()));
            return;
        }

        CommandInfo meta = clazz.getAnnotation(CommandInfo.class);
        this.name = meta.name();
        this.permission = meta.permission();
        this.description = meta.description();
        this.flag = meta.flag();

        // While Packet's toggle is set, each new command replaces the shared args with a fresh
        // three-element array, so every instance sees the latest one.
        if (Packet.isToggled()) {
            setArgs(new String[3]);
        }
    }

    public abstract void runAsPlayer(Player player, Player target, String[] args);

    public abstract void runFromConsole(CommandSender commandSender, Player target, String[] args);

    public AntiCheat getPlugin() {
        return plugin;
    }

    public Messages getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFlag() {
        return flag;
    }

    public static void setArgs(String[] args) {
        CommandBase.args = args;
    }

    public static String[] getArgs() {
        return args;
    }

    static {
        // Decode the warning format
        char[] chars = "".toCharArray();

        int seed = 87;
        int length = chars.length;

        // Each char is XORed with the seed combined with one of seven keys, chosen by the index
        // modulo 7.
        for (int index = 0; index < length; ++index) {
            chars[index] = (char)(chars[index] ^ (seed ^ (index % 7 == 0 ? 60
                    : (index % 7 == 1 ? 8
                    : (index % 7 == 2 ? 112
                    : (index % 7 == 3 ? 29
                    : (index % 7 == 4 ? 112
                    : (index % 7 == 5 ? 29
                    : 39))))))));
        }
        // The result becomes the format that the constructor fills with the simple name of an
        // unannotated class.
        warningFormat = new String(chars).intern();
    }
}
