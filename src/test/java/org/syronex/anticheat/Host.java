/*
 * Starts a CraftServer in the given folder with System.out sent to an in-memory buffer. Script
 * lines go through Main.handle, and each run returns only the text printed during that call. close
 * disables the plug-ins and restores System.out, so every Host is opened in try-with-resources.
 */
package org.syronex.anticheat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * Drives the plug-in through the stand-in host with the README example's lines, and keeps what it prints.
 */
final class Host implements AutoCloseable {
    final CraftServer server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream original = System.out;

    Host(File folder) {
        // Redirecting before Main.start puts the start-up output in the buffer too, ahead of any
        // run's starting offset.
        System.setOut(new PrintStream(this.out, true, StandardCharsets.UTF_8));
        this.server = Main.start(folder);
        // A tick length of zero lets the tick lines in the scripts run at once.
        this.server.setTickMillis(0L);
    }

    /** Plays the lines and returns what was printed meanwhile. */
    String run(String... lines) {
        // The buffer keeps growing, so the current size marks where this call's output begins.
        int from = this.out.size();
        for (String line : lines) {
            Main.handle(this.server, line);
        }
        return new String(this.out.toByteArray(), from, this.out.size() - from, StandardCharsets.UTF_8);
    }

    static AntiCheat antiCheat() {
        return AntiCheat.getInstance();
    }

    /**
     * Looks players up by name among the registered data and returns null when none match.
     */
    static PlayerData data(String name) {
        return antiCheat().getPlayerDataRegistry().getAllData().stream()
                .filter(data -> data.getPlayer().getName().equals(name)).findFirst().orElse(null);
    }

    @Override
    public void close() {
        this.server.getPluginManager().disablePlugins();
        System.setOut(this.original);
    }
}
