/*
 * Runs scripted commands on a simulated Host server to show how RepeatedValueCheck2 violations
 * become alerts. Alerts reach staff who have alerts on and the console. Silent checks record
 * without alerting, disabled checks do nothing, and the checks file sets silence and punishment.
 * Decay lowers the level down to a floor. Each test opens its own Host in a temporary folder with
 * try-with-resources, and check() fetches Steve's check through Host's static accessors.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of the alert (AbstractCheck.flag and decay), on RepeatedValueCheck2: the same held slot twice is one flag,
 * another slot one decay of 0.05.
 */
class AlertRulesTest {
    /**
     * Every test starts here: Steve is the player under test, and Mod is an operator who turns
     * alerts on once.
     */
    private static final String[] JOIN = {"join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 40"};
    /**
     * Sent twice in a row, the same held slot gives exactly one flag, raising the level to 1.0.
     */
    private static final String SAME_SLOT = "recv Steve HELD_ITEM_SLOT 2";

    @TempDir
    File dir;

    private static AbstractCheck check(Class<?> type) {
        return Host.data("Steve").getCheckRegistry().findCheck(type);
    }

    @Test
    void aFlagRaisesTheLevelAndAlertsStaffWithAlertsOnAndTheConsole() {
        try (Host host = new Host(this.dir)) {
            host.run(JOIN);
            // Admin toggles alerts twice, on then off, so Admin must get no alert.
            host.run("join Admin", "op Admin", "cmd Admin alerts", "cmd Admin alerts");
            String out = host.run(SAME_SLOT, SAME_SLOT);
            assertEquals(1.0D, check(RepeatedValueCheck2.class).getViolations());
            // Each output line is prefixed with its recipient; the alert shows the level as x1.0.
            assertTrue(out.contains("[Mod] Steve failed RepeatedValueCheck2 (x1.0) 2"), out);
            assertTrue(out.contains("[console] Steve failed RepeatedValueCheck2 (x1.0) 2"), out);
            // Steve is not staff, so the flagged player himself is never alerted.
            assertFalse(out.contains("[Admin]") || out.contains("[Steve]"), out);
        }
    }

    @Test
    void aSilentCheckRecordsWithoutAlerting() {
        try (Host host = new Host(this.dir)) {
            host.run(JOIN);
            // Silence is set on the live check, so the violation still counts while the "failed"
            // line is suppressed.
            check(RepeatedValueCheck2.class).setSilent(true);
            String out = host.run(SAME_SLOT, SAME_SLOT);
            assertEquals(1.0D, check(RepeatedValueCheck2.class).getViolations());
            assertFalse(out.contains("failed"), out);
        }
    }

    @Test
    void theChecksFileMakesACheckSilent() throws IOException {
        File folder;
        try (Host host = new Host(this.dir)) {
            // This first Host is opened only to get the data folder. The checks file is written
            // after it closes, so the second Host reads it at startup.
            folder = Host.antiCheat().getPlugin().getDataFolder();
        }
        Files.writeString(new File(folder, "checks").toPath(), "silent:\n  RepeatedValueCheck2: true\n");
        try (Host host = new Host(this.dir)) {
            host.run(JOIN);
            String out = host.run(SAME_SLOT, SAME_SLOT);
            assertEquals(1.0D, check(RepeatedValueCheck2.class).getViolations());
            assertFalse(out.contains("failed"), out);
        }
    }

    @Test
    void theChecksFilesPunishmentRunsForThePlayerAtMaxViolationsOnlyWhenPunishable() throws IOException {
        File folder;
        try (Host host = new Host(this.dir)) {
            folder = Host.antiCheat().getPlugin().getDataFolder();
        }
        // The same scenario runs twice, once punishable and once not, each time with a freshly
        // written checks file.
        for (boolean punishable : new boolean[] {true, false}) {
            Files.writeString(new File(folder, "checks").toPath(), "max-violations:\n  RepeatedValueCheck2: 2\n"
                    + "punishment:\n  RepeatedValueCheck2: punished %player%\npunishable:\n  RepeatedValueCheck2: " + punishable + "\n");
            try (Host host = new Host(this.dir)) {
                // The "punished" command echoes its arguments back to the sender. Console output
                // then shows whether the punishment ran and that %player% became Steve.
                host.server.getCommandMap().register("test", new Command("punished") {
                    @Override
                    public boolean execute(CommandSender sender, String label, String[] args) {
                        sender.sendMessage("punished " + String.join(" ", args));
                        return true;
                    }
                });
                host.run(JOIN);
                // Two same-slot packets give level 1.0, which is under max-violations 2, so
                // nothing is punished yet.
                assertFalse(host.run(SAME_SLOT, SAME_SLOT).contains("punished"));
                // The third repeat of slot 2 raises the level to 2.0 and reaches the maximum; only
                // the punishable case runs the command.
                assertEquals(punishable, host.run(SAME_SLOT).contains("[console] punished Steve\n"));
            }
        }
    }

    @Test
    void decayLowersTheLevelNotBelowTheFloor() {
        try (Host host = new Host(this.dir)) {
            host.run(JOIN);
            // Trace: the first slot-2 packet only records the slot, the next two flag to 2.0, and
            // the switch to slot 3 decays it by 0.05 to 1.95.
            host.run(SAME_SLOT, SAME_SLOT, SAME_SLOT, "recv Steve HELD_ITEM_SLOT 3");
            assertEquals(1.95D, check(RepeatedValueCheck2.class).getViolations(), 1e-9);
            // i % 9 gives slots 0 to 8 then wraps, so every packet differs from the one before it.
            // Fifty decays of 0.05 (2.5) exceed 1.95, so the level stops at 0.
            for (int i = 0; i < 50; i++) {
                host.run("recv Steve HELD_ITEM_SLOT " + i % 9);
            }
            assertEquals(0.0D, check(RepeatedValueCheck2.class).getViolations());
            // KillAuraCheck decays from 0 down to -2 and stops there, so the floor depends on the
            // check rather than always being 0.
            check(KillAuraCheck.class).decay(5.0D);
            assertEquals(-2.0D, check(KillAuraCheck.class).getViolations());
        }
    }

    @Test
    void aDisabledCheckDoesNotFlag() {
        try (Host host = new Host(this.dir)) {
            host.run(JOIN);
            check(RepeatedValueCheck2.class).setEnabled(false);
            String out = host.run(SAME_SLOT, SAME_SLOT);
            assertEquals(0.0D, check(RepeatedValueCheck2.class).getViolations());
            assertFalse(out.contains("failed"), out);
        }
    }
}
