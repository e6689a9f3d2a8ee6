/*
 * Covers the alerts and monitorsetbacks commands and the permission refusal. It also covers the
 * settings and checks files, written with defaults at first start and read again at the next
 * start. Finally it checks that reload makes an online player's check use the edited settings.
 * Every test drives a Host in a temporary folder.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsAndSettingsTest {
    /**
     * A flying packet repeated by the tests; 24 of these in one run are enough for FlyingSpamCheck
     * to flag.
     */
    private static final String STILL = "recv Steve FLYING 0 0 0 0 0 true false false";

    @TempDir
    File dir;

    private static String[] still(int times) {
        return Collections.nCopies(times, STILL).toArray(new String[0]);
    }

    @Test
    void alertsTogglesWhetherAStaffPlayerSeesAlerts() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "join Mod", "op Mod");
            // Mod has not toggled alerts yet here, so the first call turns them on.
            assertEquals("[Mod] §aAlerts enabled.\n", host.run("cmd Mod alerts"));
            assertTrue(host.run(still(24)).contains("[Mod] Steve failed FlyingSpamCheck"));
            assertEquals("[Mod] §cAlerts disabled.\n", host.run("cmd Mod alerts"));
            String out = host.run(still(24));
            assertFalse(out.contains("[Mod]"));
            // With Mod's alerts off, the console still receives the alert.
            assertTrue(out.contains("[console] Steve failed FlyingSpamCheck"));
            // The console running alerts gets no reply at all.
            assertEquals("", host.run("cmd console alerts"));
        }
    }

    @Test
    void monitorSetbacksTogglesTheSameStoreAndPlayersWithoutThePermissionAreRefused() {
        try (Host host = new Host(this.dir)) {
            // Mod gets the permission node rather than op, which is still enough for both
            // commands.
            host.run("join Steve", "join Mod", "perm Mod buzz.alerts");
            assertEquals("[Mod] §aSetback monitoring enabled.\n", host.run("cmd Mod monitorsetbacks"));
            // monitorsetbacks writes to the same toggle store that alerts uses.
            assertTrue(Host.antiCheat().getAlertToggles().isEnabled(host.server.getPlayer("Mod").getUniqueId()));
            // A leading slash is accepted, and this second call turns the toggle back off.
            assertEquals("[Mod] §cSetback monitoring disabled.\n", host.run("cmd Mod /monitorsetbacks"));
            assertTrue(host.run("cmd Steve alerts").startsWith("[Steve] §cYou do not have permission"));
            assertTrue(host.run("cmd Steve monitorsetbacks").startsWith("[Steve] §cYou do not have permission"));
            // A refused command leaves the player's toggle unset.
            assertFalse(Host.antiCheat().getAlertToggles().isEnabled(host.server.getPlayer("Steve").getUniqueId()));
        }
    }

    @Test
    void settingsAreWrittenWithDefaultsAndEditedValuesTakeEffectAtTheNextStart() throws IOException {
        File settings = new File(this.dir, "plugins/Buzz/settings");
        File checks = new File(this.dir, "plugins/Buzz/checks");
        try (Host host = new Host(this.dir)) {
            // The first start writes both files with defaults; messages keep & colour codes in the
            // file.
            assertTrue(Files.readString(settings.toPath()).contains("alerts-enabled: '&aAlerts enabled.'"));
            assertTrue(Files.readString(checks.toPath()).contains("  FlyingSpamCheck: true"));
        }
        Files.writeString(settings.toPath(), Files.readString(settings.toPath()).replace("&aAlerts enabled.", "&eOn."));
        Files.writeString(checks.toPath(), Files.readString(checks.toPath()).replaceFirst("  FlyingSpamCheck: true", "  FlyingSpamCheck: false"));
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "join Mod", "op Mod");
            // The edited message is read at the next start, with &e turned into §e.
            assertEquals("[Mod] §eOn.\n", host.run("cmd Mod alerts"));
            // A check switched off in the checks file is not in the registry at all, so thirty
            // still packets print nothing.
            assertNull(Host.data("Steve").getCheckRegistry().findCheck(FlyingSpamCheck.class));
            assertEquals("", host.run(still(30)));
        }
        // a file that cannot be read is left as it is, not saved over with the defaults
        Files.writeString(settings.toPath(), "messages: [\n");
        Files.writeString(checks.toPath(), "enabled: [\n");
        try (Host host = new Host(this.dir)) {
            // Both unreadable files are byte-for-byte unchanged after a start.
            assertEquals("messages: [\n", Files.readString(settings.toPath()));
            assertEquals("enabled: [\n", Files.readString(checks.toPath()));
        }
    }

    @Test
    void reloadReadsTheSettingsAgainAndAnOnlinePlayersCheckUsesThem() throws IOException {
        File settings = new File(this.dir, "plugins/Buzz/settings");
        try (Host host = new Host(this.dir)) {
            // Steve's data and sprint state exist before the files change, so the check under test
            // belongs to an already-online player.
            host.run("join Steve", "join Mod", "op Mod", "send Steve ABILITIES false true true false 0.05 0.1",
                    "recv Steve ENTITY_ACTION 1 START_SPRINTING 0");
            Files.writeString(settings.toPath(), Files.readString(settings.toPath()).replace("&aAlerts enabled.", "&eOn again.")
                    .replace("sprint-fly:\n  enabled: true", "sprint-fly:\n  enabled: false"));
            // Reload is called on the running instance, not by restarting the Host.
            Host.antiCheat().reload();
            assertEquals("[Mod] §eOn again.\n", host.run("cmd Mod alerts"));
            host.run("recv Steve USE_ENTITY 2 ATTACK");
            // With sprint-fly disabled by the reload, Steve's attack while sprinting leaves him
            // unflagged.
            assertFalse(Host.data("Steve").isFlagged());
        }
    }
}
