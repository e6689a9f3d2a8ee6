package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The delayed-predicate checks: an action sent right after a flying packet (at the start of a tick, not before the
 * tick's flying as a 1.8 client sends it), followed by the next flying a server tick (40-60 ms) later.
 * AttackPredicateCheck, ArmSwingCheck and InventoryMoveCheck are not here: they need the v1_8_R3 server, which the
 * hidden version strings never detect, so no player gets them.
 */
class PredicateChecksTest {
    private static final String FLYING = "recv Steve FLYING 0 0 0 0 0 true false false";
    private static final String ATTACK = "recv Steve USE_ENTITY 99 ATTACK";

    @TempDir
    File dir;

    /**
     * Plays at most n server ticks of 50 ms, each followed by the given lines, until the text is printed (a busy
     * machine may miss the 2 ms after a flying packet now and then); returns what was printed.
     */
    private static String ticksUntil(Host host, int n, String text, String... lines) {
        host.server.setTickMillis(50L);
        String out = "";
        for (int i = 0; i < n && !out.contains(text); i++) {
            out += host.run("tick") + host.run(lines);
        }
        return out;
    }

    private static Host joined(File dir) {
        Host host = new Host(dir);
        host.run("join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 40");
        return host;
    }

    @Test
    void attackAfterTheFlyingFlagsKillAuraAndReach() {
        try (Host host = joined(dir)) {
            String out = ticksUntil(host, 60, "[Mod] Steve failed KillAuraCheck (x10.0)", FLYING, ATTACK);
            assertTrue(out.contains("[Mod] Steve failed KillAuraCheck (x10.0)"), out);
            assertTrue(out.contains("[Mod] Steve failed ReachCheck (x10.0)"), out);
        }
    }

    @Test
    void attackBeforeTheFlyingFlagsNothing() {
        try (Host host = joined(dir)) {
            String out = ticksUntil(host, 15, "failed KillAuraCheck", ATTACK, FLYING);
            assertFalse(out.contains("KillAuraCheck") || out.contains("ReachCheck"), out);
        }
    }

    @Test
    void placeAfterTheFlyingFlagsBlockBreak() {
        try (Host host = joined(dir)) {
            String out = ticksUntil(host, 60, "[Mod] Steve failed BlockBreakCheck (x10.0)", FLYING, "recv Steve BLOCK_PLACE -1,-1,-1 255 STONE 0 0 0");
            assertTrue(out.contains("[Mod] Steve failed BlockBreakCheck (x10.0)"), out);
        }
    }
}
