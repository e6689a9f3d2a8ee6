// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.plugin;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

// Prints "[<name>] <LEVEL>: <message>" to standard output; a thrown exception's trace goes to standard error.
public class PluginLogger extends Logger {
    public PluginLogger(String name) {
        super(name, null);
        this.setUseParentHandlers(false);
        this.setLevel(Level.ALL);
        this.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + name + "] " + record.getLevel() + ": " + new SimpleFormatter().formatMessage(record));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(System.err);
                }
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
    }
}
