/*
 * Tests for the checks that read client packets directly, driven through Host, which plays
 * scripted lines such as join, recv, send, tick and cmd, and returns what was printed. Most tests
 * first play a harmless sequence and assert that no alert appears. They then play an almost
 * identical sequence that differs in timing or in one packet, and assert that the alert appears on
 * the console or to Mod. Both halves of a test share one Host, so counters and ids left by the
 * first half carry into the second. The last test checks that each packet type updates the
 * PlayerStateTracker field its handler owns.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The checks that read a player's packets directly: a joined 1.8 player's packets in, the check's alert out, on the
 * console and, once Mod (staff) has turned alerts on, to him too.
 */
class DirectPacketChecksTest {
    /**
     * In these scripts a flying packet marks the end of a client tick between the other packets;
     * the last test shows getTicksSinceSwing rising by one for each FLYING.
     */
    private static final String FLYING = "recv Steve FLYING 0 0 0 0 0 true false false";
    /**
     * START, ABORT and STOP all dig the same block, 0,63,0, from its top face, so only the order
     * and timing between them change from test to test.
     */
    private static final String START = "recv Steve BLOCK_DIG 0,63,0 UP START_DESTROY_BLOCK";
    private static final String ABORT = "recv Steve BLOCK_DIG 0,63,0 UP ABORT_DESTROY_BLOCK";
    private static final String STOP = "recv Steve BLOCK_DIG 0,63,0 UP STOP_DESTROY_BLOCK";
    /**
     * Steve (entity 1) and Mod (entity 2) join, Mod turns alerts on, and two seconds pass; Alex, joining next, is
     * entity 3.
     */
    private static final String[] STAFF = {"join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 40"};

    @TempDir
    File dir;

    /**
     * STAFF's own output is discarded; only what the given lines print is returned, so the
     * assertions see nothing from the joins.
     */
    private static String runAfterStaff(Host host, String... lines) {
        host.run(STAFF);
        return host.run(lines);
    }

    /**
     * Copies the lines in order, times over: repeat(3, START, STOP) gives START, STOP, START,
     * STOP, START, STOP; times 0 gives an empty array.
     */
    private static String[] repeat(int times, String... lines) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            all.addAll(List.of(lines));
        }
        return all.toArray(new String[0]);
    }

    /**
     * Ten rounds of placing stone and turning to yaw 30, 60, ... 300 at pitch 20, each followed by
     * three flying packets; with flyingBetween the turn falls in the tick after the placement
     * instead of the same tick.
     */
    private static String[] placeAndLook(boolean flyingBetween) {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            lines.add("recv Steve BLOCK_PLACE 0,63,0 1 STONE 0.5 1.0 0.5");
            if (flyingBetween) {
                lines.add(FLYING);
            }
            lines.add("recv Steve LOOK 0 0 0 " + (i * 30) + " 20 true false true");
            Collections.addAll(lines, FLYING, FLYING, FLYING);
        }
        return lines.toArray(new String[0]);
    }

    @Test
    void aimSnapFlagsARotationRightAfterEachPlacement() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            // Must run first: this clean pass and the flagged pass below share the Host, so the
            // flag below comes from the same-tick turns alone.
            assertFalse(host.run(placeAndLook(true)).contains("failed AimSnapCheck"));
            String out = host.run(placeAndLook(false));
            assertTrue(out.contains("[console] Steve failed AimSnapCheck"), out);
        }
    }

    /**
     * Five rounds of open, confirm, click, close. Round i answers transaction firstId - i + 1, so
     * firstId -1 gives -1 to -5 and -6 gives -6 to -10, carrying on the descending ids across the
     * second call on the same Host.
     */
    private static String[] clickAndClose(int firstId, String... between) {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // the server opens window 1; the check takes its id once the client answers its transaction (ids -1, -2, ...)
            lines.add("send Steve OPEN_WINDOW 1 minecraft:chest Chest 27 0");
            lines.add("recv Steve TRANSACTION 0 " + (firstId - i + 1) + " true");
            // The click's action number is the round number, 1 to 5.
            lines.add("recv Steve WINDOW_CLICK 1 0 0 " + i + " - 0");
            Collections.addAll(lines, between);
            lines.add("recv Steve CLOSE_WINDOW 1");
        }
        return lines.toArray(new String[0]);
    }

    @Test
    void attackPatternFlagsAWindowClosedRightAfterAClick() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            // Two flying packets between the click and the close keep each close in a later tick,
            // so nothing flags.
            assertFalse(host.run(clickAndClose(-1, FLYING, FLYING)).contains("failed AttackPatternCheck"));
            String out = host.run(clickAndClose(-6));
            assertTrue(out.contains("[console] Steve failed AttackPatternCheck"), out);
        }
    }

    @Test
    void blockPlaceFlagsACursorOnAnItemUse() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            // The trailing space keeps an alert from BlockPlaceCheck2 from matching; only the zero
            // cursor on an item use (position -1,-1,-1, face 255) is being cleared here.
            assertFalse(host.run("recv Steve BLOCK_PLACE -1,-1,-1 255 DIAMOND_SWORD 0 0 0").contains("failed BlockPlaceCheck "));
            String out = host.run("recv Steve BLOCK_PLACE -1,-1,-1 255 DIAMOND_SWORD 0.5 0.5 0.5");
            assertTrue(out.contains("[console] Steve failed BlockPlaceCheck"), out);
        }
    }

    @Test
    void blockPlace2FlagsAndCancelsFastBridging() {
        try (Host host = new Host(this.dir)) {
            // Steve stands on the ground at y 65, just above the row at y 64 that he places into.
            host.run("join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 1", "recv Steve POSITION 0.5 65 0.5 0 0 true true false");
            String out = "";
            // he bridges along x, each block placed against the east side of the one before, under his feet's level
            for (int x = 1; x <= 12; x++) {
                // Each round sends the client's place packet against face 5 of block x-1, then has
                // the server put stone at x, so the alerts gather across all twelve placements.
                out += host.run("recv Steve BLOCK_PLACE " + (x - 1) + ",64,0 5 STONE 1.0 0.5 0.5", "place Steve " + x + " 64 0 STONE " + (x - 1) + " 64 0");
            }
            assertTrue(out.contains("[Mod] Steve failed BlockPlaceCheck2"), out);
            // Block 12 staying air shows that the flagged placement was undone, not just reported.
            assertEquals(Material.AIR, host.server.getPlayer("Steve").getWorld().getBlockAt(12, 64, 0).getType());
        }
    }

    @Test
    void blockingFlagsDiggingInTheTickHeStopsBlocking() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            String release = "recv Steve BLOCK_DIG 0,0,0 DOWN RELEASE_USE_ITEM";
            // A flying packet between the release and the dig puts them in different ticks;
            // without it, on the next line, they share a tick and flag.
            assertFalse(host.run(release, FLYING, START).contains("failed BlockingCheck"));
            String out = host.run(release, START);
            assertTrue(out.contains("[console] Steve failed BlockingCheck"), out);
        }
    }

    @Test
    void breakSpeedFlagsBlocksBrokenWithinATick() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            // Two flying packets between START and STOP give each break two ticks; three breaks
            // with none in between flag.
            assertFalse(host.run(repeat(3, START, FLYING, FLYING, STOP)).contains("failed BreakSpeedCheck"));
            String out = host.run(repeat(3, START, STOP));
            assertTrue(out.contains("[console] Steve failed BreakSpeedCheck"), out);
        }
    }

    @Test
    void clickVarianceFlagsEvenDigAbortIntervals() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            // Each round has one abort right after its start and one two flying packets later, so
            // the intervals alternate; the 80 rounds below use one fixed interval and flag.
            assertFalse(host.run(repeat(40, START, ABORT, START, FLYING, FLYING, ABORT)).contains("failed ClickVarianceCheck"));
            String out = host.run(repeat(80, START, FLYING, FLYING, ABORT));
            assertTrue(out.contains("[console] Steve failed ClickVarianceCheck"), out);
        }
    }

    @Test
    void digSpamFlagsAbortsWithoutASwing() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "tick 1");
            // A swing before each abort keeps 25 of them clear; the same 25 with no swing flag.
            assertFalse(host.run(repeat(25, START, "recv Steve ARM_ANIMATION", ABORT)).contains("failed DigSpamCheck"));
            String out = host.run(repeat(25, START, ABORT));
            assertTrue(out.contains("[console] Steve failed DigSpamCheck"), out);
        }
    }

    @Test
    void entityInteractFlagsTwoTargetsInOneTick() {
        try (Host host = new Host(this.dir)) {
            // Alex joins as entity 3, so Steve hits Mod (2) and Alex (3), with a flying packet
            // after each hit keeping the two targets in separate ticks.
            String out = runAfterStaff(host, "join Alex", "recv Steve USE_ENTITY 2 ATTACK", FLYING,
                    "recv Steve USE_ENTITY 3 ATTACK", FLYING);
            assertFalse(out.contains("failed EntityInteractCheck"), out);
            out = host.run("recv Steve USE_ENTITY 2 ATTACK", "recv Steve USE_ENTITY 3 ATTACK");
            assertTrue(out.contains("[Mod] Steve failed EntityInteractCheck (x1.0)"), out);
        }
    }

    @Test
    void flyingSpamFlagsMoreThan23StillFlyingPackets() {
        try (Host host = new Host(this.dir)) {
            // Nineteen still flying packets, each with a server tick, end in a position packet;
            // three such runs stay clean, while 24 in a row on the next line flag.
            List<String> still = new ArrayList<>(List.of(repeat(19, FLYING, "tick")));
            still.add("recv Steve POSITION 0.5 64 0.5 0 0 true true false");
            String out = runAfterStaff(host, repeat(3, still.toArray(new String[0])));
            assertFalse(out.contains("failed FlyingSpamCheck"), out);
            out = host.run(repeat(24, FLYING, "tick"));
            assertTrue(out.contains("[Mod] Steve failed FlyingSpamCheck (x1.0)"), out);
        }
    }

    @Test
    void itemActionFlagsAWindowClickWithALook() {
        try (Host host = new Host(this.dir)) {
            // Slot 36 is clicked with action 1, then a flying packet; below, action 2 is followed
            // at once by a look in the same tick, which flags.
            String out = runAfterStaff(host, "recv Steve WINDOW_CLICK 0 36 0 1 - 0", FLYING);
            assertFalse(out.contains("failed ItemActionCheck"), out);
            out = host.run("recv Steve WINDOW_CLICK 0 36 0 2 - 0", "recv Steve LOOK 0 0 0 90 0 true false true");
            assertTrue(out.contains("[Mod] Steve failed ItemActionCheck (x1.0)"), out);
        }
    }

    /** 50 ticks of block-hitting while walking 0.3 a tick: swing, attack, unblock, move, turning by 10 degrees or not. */
    private static String[] blockHits(boolean turning) {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            // Each tick holds swing, attack, unblock and a move to x 0.5 + 0.3i; with turning the
            // yaw alternates 10, 0, 10, ..., otherwise it stays 0.
            lines.addAll(List.of("recv Steve ARM_ANIMATION", "recv Steve USE_ENTITY 2 ATTACK", "recv Steve BLOCK_DIG 0,0,0 DOWN RELEASE_USE_ITEM",
                    "recv Steve POSITION_LOOK " + (0.5 + 0.3 * i) + " 64 0.5 " + (turning ? i % 2 * 10 : 0) + " 0 true true true", "tick"));
        }
        return lines.toArray(new String[0]);
    }

    @Test
    void movementSpeedFlagsTurningBlockHitsWhileMoving() {
        try (Host host = new Host(this.dir)) {
            // The still-yaw run must stay clean, and only the turning run on the same Host flags.
            String out = runAfterStaff(host, blockHits(false));
            assertFalse(out.contains("failed MovementSpeedCheck"), out);
            out = host.run(blockHits(true));
            assertTrue(out.contains("[Mod] Steve failed MovementSpeedCheck (x1.0)"), out);
        }
    }

    @Test
    void repeatedValueFlagsTheSameHeldSlotTwice() {
        try (Host host = new Host(this.dir)) {
            // Slot changes 1 then 2 stay clean; a second 2 in a row flags, and the alert ends with
            // that value.
            String out = runAfterStaff(host, "recv Steve HELD_ITEM_SLOT 1", "recv Steve HELD_ITEM_SLOT 2");
            assertFalse(out.contains("failed RepeatedValueCheck2"), out);
            out = host.run("recv Steve HELD_ITEM_SLOT 2");
            assertTrue(out.contains("[Mod] Steve failed RepeatedValueCheck2 (x1.0) 2"), out);
        }
    }

    @Test
    void sprintCheckFlagsTheSecondFiftySprintStartsWithNoMoveBetween() {
        try (Host host = new Host(this.dir)) {
            String out = runAfterStaff(host, repeat(50, "recv Steve ENTITY_ACTION 1 START_SPRINTING 0"));
            // The match here leaves out "failed", so any line naming SprintCheck fails the assert,
            // not only an alert.
            assertFalse(out.contains("SprintCheck"), out);
            out = host.run(repeat(50, "recv Steve ENTITY_ACTION 1 START_SPRINTING 0"));
            assertTrue(out.contains("[Mod] Steve failed SprintCheck (x1.0)"), out);
        }
    }

    @Test
    void sprintFlyMarksAnAttackWhileSprintFlying() {
        try (Host host = new Host(this.dir)) {
            // This test reads the player's flagged state, not the printed output; the server's
            // abilities packet on the next line is what turns the same sprint-attack into a flag.
            runAfterStaff(host, "recv Steve ENTITY_ACTION 1 START_SPRINTING 0", "recv Steve USE_ENTITY 2 ATTACK");
            assertFalse(Host.data("Steve").isFlagged());
            host.run("send Steve ABILITIES false true true false 0.05 0.1", "recv Steve USE_ENTITY 2 ATTACK");
            assertTrue(Host.data("Steve").isFlagged());
        }
    }

    @Test
    void thresholdFlagsPitchBeyondStraightDown() {
        try (Host host = new Host(this.dir)) {
            // Twenty looks at pitch 90 and ten at 95 stay clean; the eleventh at 95 is the first
            // to flag.
            String out = runAfterStaff(host, repeat(20, "recv Steve LOOK 0 0 0 0 90 true false true"));
            out += host.run(repeat(10, "recv Steve LOOK 0 0 0 0 95 true false true"));
            assertFalse(out.contains("failed ThresholdCheck"), out);
            out = host.run("recv Steve LOOK 0 0 0 0 95 true false true");
            assertTrue(out.contains("[Mod] Steve failed ThresholdCheck (x1.0)"), out);
        }
    }

    // The rules under them: each client packet's wrapper reads the 1.8 fields, and its listener forwards it to the
    // PlayerStateTracker handler registered at that index (a wrong index throws before the checks see the packet).
    @Test
    void eachClientPacketReachesTheTrackerHandlerRegisteredForIt() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve", "join Alex", "tick 1");
            // The tracker is fetched once and read after each line, so every packet must update
            // this same object.
            PlayerStateTracker state = Host.data("Steve").getStateTracker();
            int alex = host.server.getPlayer("Alex").getEntityId();
            host.run("recv Steve USE_ENTITY " + alex + " ATTACK");                     // 0: the entity id field
            assertEquals(alex, state.getTargetEntityId());
            host.run(START);                                                           // 4: the dig status
            assertTrue(state.isDigging());
            host.run("recv Steve BLOCK_PLACE -1,-1,-1 255 DIAMOND_SWORD 0 0 0");       // 5: item, position, cursor
            assertTrue(state.isUsing());
            host.run("recv Steve HELD_ITEM_SLOT 1");                                   // 6
            // Changing the held slot ends the item use that the item-use packet above began.
            assertFalse(state.isUsing());
            host.run("recv Steve ARM_ANIMATION");                                      // 1
            assertEquals(0, state.getTicksSinceSwing());
            host.run(FLYING);                                                          // 2
            // The flying packet is the first tick after the swing, so the count moves from 0 to 1.
            assertEquals(1, state.getTicksSinceSwing());
        }
    }
}
