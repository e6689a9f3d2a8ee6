/*
 * Runs the plug-in's life cycle on the test host, with each test building a fresh Host on a JUnit
 * temporary directory and closing it through try-with-resources. Enabling registers packet
 * listeners, writes the settings and checks files, starts a per-tick counter and the alerts
 * command, and creates data for joining players. Disabling undoes all of this, and re-enabling
 * brings it back, so checks flag again. The other tests cover a player's set of checks, the TPS
 * average and the overdue-tick warning.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import com.comphenix.protocol.ProtocolLibrary;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    File dir;

    @Test
    void startAddsAdaptersTaskListenersCommandsAndSettingsAndStopRemovesThem() {
        try (Host host = new Host(this.dir)) {
            AntiCheat plugin = Host.antiCheat();
            // Exactly two listeners are registered once the plug-in starts, and the count falls to
            // none after it is disabled.
            assertEquals(2, ProtocolLibrary.getProtocolManager().getPacketListeners().size());
            assertTrue(new File(this.dir, "plugins/Buzz/settings").isFile());
            assertTrue(new File(this.dir, "plugins/Buzz/checks").isFile());
            host.run("tick 3", "join Steve");
            // Three host ticks give a count of three, so the counter advances once per tick.
            assertEquals(3, plugin.getTickCount());
            assertNotNull(Host.data("Steve"));

            Plugin loader = host.server.getPluginManager().getPlugin("Buzz");
            host.server.disablePlugin(loader);
            assertTrue(ProtocolLibrary.getProtocolManager().getPacketListeners().isEmpty());
            host.run("tick 3", "join Alex");
            // Three more ticks leave the count unchanged, so disabling stops the tick task.
            assertEquals(3, plugin.getTickCount());
            assertTrue(plugin.getPlayerDataRegistry().getAllData().isEmpty());
            // The command goes away with the plug-in, so the console gets the host's
            // unknown-command reply.
            assertTrue(host.run("cmd console alerts").startsWith("[console] Unknown command."));

            host.server.enablePlugin(loader);
            host.run("join Mod", "op Mod", "cmd Mod alerts", "join Bob", "tick 40");
            // Two identical slot changes in a row must flag, which shows that re-enabling restored
            // the listeners and player data.
            String out = host.run("recv Bob HELD_ITEM_SLOT 2", "recv Bob HELD_ITEM_SLOT 2");
            assertTrue(out.contains("[Mod] Bob failed RepeatedValueCheck2"), out);
        }
    }

    @Test
    void aJoiningPlayerGetsHisDataWithEveryEnabledCheckAndLosesItOnQuit() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve");
            PlayerData data = Host.data("Steve");
            // Counts the prototypes whose class the player's registry can find, and this must
            // equal the number of checks the player holds.
            long enabled = Host.antiCheat().getCheckRegistry().getPrototypes().getChecks().stream()
                    .filter(check -> data.getCheckRegistry().findCheck(check.getClass()) != null).count();
            assertEquals(data.getCheckRegistry().getChecks().size(), enabled);
            assertTrue(enabled > 30);
            host.run("quit Steve");
            assertNull(Host.data("Steve"));
        }
    }

    @Test
    void theTpsAverageFollowsTheHostsTickTimes() {
        try (Host host = new Host(this.dir)) {
            // 25 ms per tick gives 1000 / 25 = 40 ticks per second, accepted within 4 either way.
            host.server.setTickMillis(25L);
            host.run("tick 125");
            assertEquals(40.0D, Host.antiCheat().getTps(), 4.0D);
            assertFalse(Host.antiCheat().isTickOverdue());
        }
    }

    @Test
    void ticksFarTooEarlyWarnTheConsoleAndMakeTheTickOverdue() {
        try (Host host = new Host(this.dir)) {
            // Two hundred ticks log nothing to the console, but the next tick does and sets the
            // overdue flag.
            assertFalse(host.run("tick 200").contains("[console]"));
            assertTrue(host.run("tick 1").startsWith("[console] §c§b"));
            assertTrue(Host.antiCheat().isTickOverdue());
        }
    }
}
