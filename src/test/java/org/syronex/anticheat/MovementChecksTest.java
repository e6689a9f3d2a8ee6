/*
 * Tests for the checks on moves and rotations. Each test builds client POSITION and LOOK lines
 * with look, pos and jump, plays them after STAFF, and looks in the output for the alert sent to
 * Mod. play opens a new Host on every call, so two play calls in one test share no state. Tests
 * that need a server packet first, or a second phase on the same state, open their own Host.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The checks on a player's moves and rotations: each gets Steve's flying packets and alerts Mod.
 */
class MovementChecksTest {
    /** Steve and Mod (entity ids 1 and 2) join, Mod turns alerts on, and a second passes. */
    static final String[] STAFF = {"join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 20"};
    /** What a 1.8 client sends when the player lets go of the use button (a sword block, a bow). */
    static final String RELEASE = "recv Steve BLOCK_DIG 0,0,0 DOWN RELEASE_USE_ITEM";

    @TempDir
    File dir;

    /**
     * Yaw and pitch are passed as strings and put in unchanged, so decimals such as 0.3717 reach
     * the packet exactly as written.
     */
    static String look(String yaw, String pitch) {
        return "recv Steve LOOK 0 0 0 " + yaw + " " + pitch + " true false true";
    }

    static String pos(double x, double y, double z, boolean onGround) {
        return "recv Steve POSITION " + x + " " + y + " " + z + " 0 0 " + onGround + " true false";
    }

    /** The moves of a vanilla jump from y 64 back to the ground, at x, one a tick. */
    static List<String> jump(double x) {
        List<String> lines = new ArrayList<>();
        double motion = 0.42D;
        for (double y = 64.0D + motion; y > 64.0D; y += motion) {
            lines.addAll(List.of("tick", pos(x, y, 0.5D, false)));
            motion = (motion - 0.08D) * 0.98D;
        }
        lines.addAll(List.of("tick", pos(x, 64.0D, 0.5D, true)));
        return lines;
    }

    /** Plays STAFF and then the lines; returns what the lines made the plug-in print. */
    String play(String... lines) {
        return play(List.of(lines));
    }

    String play(List<String> lines) {
        // A new Host each time means each call starts from a fresh server with fresh player data.
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            return host.run(lines.toArray(new String[0]));
        }
    }

    @Test
    void accelerationCheckFlagsRandomAimWhileBlockHitting() {
        // Two unblocks, each followed by three looks whose yaw climbs by 8 then 4 while the pitch
        // swings back and forth.
        String out = play(RELEASE, look("4", "0.3717"), look("12", "-3.7566"), look("16", "-3.3849"),
                RELEASE, look("24", "-7.1415"), look("28", "-6.7698"), look("36", "-10.5264"));
        assertTrue(out.contains("[Mod] Steve failed AccelerationCheck (x2.0)"), out);
    }

    @Test
    void aimAssistCheckFlagsAYawStraightAtTheAttackedPlayer() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // Mod is 10 blocks west of Steve, at yaw 90
            String out = host.run("send Steve NAMED_ENTITY_SPAWN 2 00000000-0000-0000-0000-000000000002 -304 2048 16 0 0 0 - -",
                    "recv Steve USE_ENTITY 2 ATTACK", look("80", "0"));
            assertFalse(out.contains("AimAssistCheck"), out);
            out = host.run(look("90", "0"));
            assertTrue(out.contains("[Mod] Steve failed AimAssistCheck (x1.0)"), out);
        }
    }

    @Test
    void horizontalSpeedCheckFlagsEqualYawAndPitchSteps() {
        // The trailing space keeps HorizontalSpeedCheck2 out of the match; a yaw step of 10 with
        // pitch 5 stays clean, while the equal 10 and 10 flags.
        assertFalse(play(look("10", "5")).contains("HorizontalSpeedCheck "));
        String out = play(look("10", "10"));
        assertTrue(out.contains("[Mod] Steve failed HorizontalSpeedCheck (x1.0)"), out);
    }

    @Test
    void horizontalSpeedCheck2FlagsThirtyPureYawTurns() {
        List<String> lines = new ArrayList<>();
        for (int i = 1, yaw = 0; i <= 30; i++) {
            // Yaw steps alternate 3 and 2: 3, 5, 8, 10, ..., ending at 75 after 30 looks, with the
            // pitch always 0.
            lines.add(look(String.valueOf(yaw += i % 2 == 0 ? 2 : 3), "0"));
        }
        String out = play(lines);
        assertTrue(out.contains("[Mod] Steve failed HorizontalSpeedCheck2 (x1.0)"), out);
    }

    @Test
    void pitchJumpCheckFlagsTenEqualPitchSteps() {
        List<String> lines = new ArrayList<>();
        // Pitch 3, 6, ..., 33 is eleven looks, so ten equal steps of 3 after the first.
        for (int pitch = 3; pitch <= 33; pitch += 3) {
            lines.add(look("0", String.valueOf(pitch)));
        }
        String out = play(lines);
        assertTrue(out.contains("[Mod] Steve failed PitchJumpCheck (x1.0)"), out);
    }

    @Test
    void smoothnessCheckFlagsATinyPitchStepAfterALargeOne() {
        // The yaw steps 5 then 10, while the pitch steps 2 and then only 0.005.
        String out = play(look("5", "2"), look("15", "2.005"));
        assertTrue(out.contains("[Mod] Steve failed SmoothnessCheck (x1.0)"), out);
    }

    @Test
    void verticalSpeedCheckFlagsPitchStepsWithNoCommonMouseStep() {
        // Pitch steps 0.15, 0.3, 0.45 and 0.3 are all multiples of 0.15, so they share a common
        // step and stay clean.
        assertFalse(play(look("1", "0.15"), look("2", "0.45"), look("3", "0.9"), look("4", "1.2")).contains("VerticalSpeedCheck"));
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // the buffer (5) fills by one a step with no common divisor: three such steps do not flag, five do
            String out = host.run(look("1", "0.2137"), look("2", "0.5871"), look("3", "1.0259"), look("4", "1.3318"));
            assertFalse(out.contains("VerticalSpeedCheck"), out);
            out = host.run(look("5", "1.7123"), look("6", "2.0981"));
            assertTrue(out.contains("[Mod] Steve failed VerticalSpeedCheck (x1.0)"), out);
        }
    }

    @Test
    void verticalAccelCheckFlagsTwentyTurnsWithTheSamePitchStep() {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // Each unblock is followed by a look 2 degrees further in yaw and 1 further in pitch,
            // twenty times.
            lines.addAll(List.of(RELEASE, look(String.valueOf(2 * i), String.valueOf(i))));
        }
        String out = play(lines);
        assertTrue(out.contains("[Mod] Steve failed VerticalAccelCheck (x1.0)"), out);
    }

    @Test
    void yawRoundingCheckFlagsTheSameWholeDegreeTurnTwice() {
        // Two turns of exactly 5 whole degrees; the alert ends with the repeated step, 5.0.
        String out = play(look("5", "0"), look("10", "0"));
        assertTrue(out.contains("[Mod] Steve failed YawRoundingCheck (x1.0) 5.0"), out);
    }

    @Test
    void movementCheck2FlagsStoppingDeadOnTheJumpTick() {
        List<String> standing = new ArrayList<>();
        List<String> running = new ArrayList<>();
        double x = 0.5D;
        // Six rounds: standing jumps in place at x 0.5, while running moves 0.28 a tick for eight
        // ticks and then jumps from the x it reached.
        for (int i = 0; i < 6; i++) {
            standing.addAll(jump(0.5D));
            for (int step = 0; step < 8; step++) {
                running.addAll(List.of("tick", pos(x += 0.28D, 64.0D, 0.5D, true)));
            }
            running.addAll(jump(x));
        }
        assertFalse(play(standing).contains("MovementCheck2"));
        String out = play(running);
        assertTrue(out.contains("[Mod] Steve failed MovementCheck2 (x1.0)"), out);
    }

    /** Steve stands; three times the server knocks him up, and his client, 11 ticks late, stays on the ground. */
    static List<String> lateKnockback() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Eleven still moves on the ground come before the first knockback.
            lines.add(pos(0.5D, 64.0D, 0.5D, true));
        }
        for (int i = 0; i < 3; i++) {
            // Each round sends an upward velocity of 3200, then eleven ticks pass before a move
            // that is still on the ground at y 64; three rounds.
            lines.addAll(List.of("send Steve ENTITY_VELOCITY 1 0 3200 0", "tick 11", pos(0.5D, 64.0D, 0.5D, true)));
        }
        return lines;
    }

    @Test
    void verticalPredictionCheckFlagsAMoveThatIgnoresTheServersVelocity() {
        String out = play(lateKnockback());
        assertTrue(out.contains("[Mod] Steve failed VerticalPredictionCheck (x1.0)"), out);
    }

    /** Steve stands in water, then darts off 0.25 a tick from standing, seven times. */
    static List<String> darting() {
        // Water is placed at Steve's block, then he stands there for six moves.
        List<String> lines = new ArrayList<>(List.of("block 0 64 0 WATER"));
        for (int i = 0; i < 6; i++) {
            lines.add(pos(0.5D, 64.0D, 0.5D, true));
        }
        for (int i = 0; i < 7; i++) {
            // Each round moves 0.25 in x for two packets and back for two, seven rounds.
            lines.addAll(List.of(pos(0.75D, 64.0D, 0.5D, true), pos(0.75D, 64.0D, 0.5D, true), pos(0.5D, 64.0D, 0.5D, true), pos(0.5D, 64.0D, 0.5D, true)));
        }
        return lines;
    }

    @Test
    void waterSpeedCheckFlagsDartingOffInWaterWithoutDepthStrider() {
        String out = play(darting());
        assertTrue(out.contains("[Mod] Steve failed WaterSpeedCheck (x1.0)"), out);
        // The same darting in Depth Strider III diamond boots must print nothing from
        // WaterSpeedCheck.
        List<String> lines = new ArrayList<>(List.of("armor Steve boots DIAMOND_BOOTS DEPTH_STRIDER 3"));
        lines.addAll(darting());
        assertFalse(play(lines).contains("WaterSpeedCheck"));
    }
}
