/*
 * Tests for the movement state behind the checks: server packets and world blocks that exempt a
 * check, or that move a tracked target. Each test shares one Host between a clean phase and a
 * flagged phase. This shows both that the exemption holds and that it ends. Rotation and water
 * patterns are reused from MovementChecksTest.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.syronex.anticheat.MovementChecksTest.STAFF;
import static org.syronex.anticheat.MovementChecksTest.look;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The state the movement checks rest on, fed by the packets the server sends Steve and by the world.
 */
class MovementStateTest {
    /**
     * Spawns entity 2 for Steve; each test appends the position in 1/32 block and the remaining
     * fields.
     */
    static final String SPAWN_MOD = "send Steve NAMED_ENTITY_SPAWN 2 00000000-0000-0000-0000-000000000002 ";

    @TempDir
    File dir;

    @Test
    void aServerTeleportExemptsTheRotationChecksForFiveTicks() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // A server teleport answered by the client, then the smoothness pattern twice, once at
            // once and once after four more ticks, all inside the exemption.
            String out = host.run("send Steve POSITION 0.5 64 0.5 0 0", "recv Steve POSITION_LOOK 0.5 64 0.5 0 0 true true true",
                    look("5", "2"), look("15", "2.005"), "tick 4", look("20", "4"), look("30", "4.005"));
            assertFalse(out.contains("SmoothnessCheck"), out);
            // One more tick ends the five-tick exemption, so the same pattern now flags.
            out = host.run("tick", look("35", "6"), look("45", "6.005"));
            assertTrue(out.contains("[Mod] Steve failed SmoothnessCheck"), out);
        }
    }

    @Test
    void anExplosionExemptsWaterSpeedForTenTicks() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // The explosion keeps water darting from flagging; eleven ticks later the same darting
            // flags.
            host.run("send Steve EXPLOSION 0.5 63 0.5 3 - 0.1 0.4 0.1");
            assertFalse(host.run(MovementChecksTest.darting().toArray(new String[0])).contains("WaterSpeedCheck"));
            host.run("tick 11");
            assertTrue(host.run(MovementChecksTest.darting().toArray(new String[0])).contains("[Mod] Steve failed WaterSpeedCheck"));
        }
    }

    @Test
    void flyingAllowedOrRidingExemptsTheRotationChecks() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // The first look comes while the server's abilities packet allows flight; the second
            // comes while Steve rides entity 5, after abilities are cleared.
            String out = host.run("send Steve ABILITIES false false true false 0.05 0.1", look("10", "10"),
                    "send Steve ATTACH_ENTITY 0 1 5", "send Steve ABILITIES false false false false 0.05 0.1", look("20", "20"));
            assertFalse(out.contains("HorizontalSpeedCheck "), out);
            // Vehicle -1 detaches him, removing the last exemption, so the next equal yaw and
            // pitch step flags.
            out = host.run("send Steve ATTACH_ENTITY 0 1 -1", look("30", "30"));
            assertTrue(out.contains("[Mod] Steve failed HorizontalSpeedCheck (x1.0)"), out);
        }
    }

    @Test
    void hasteExemptsAimAssistUntilItIsRemoved() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // Effect 3 given to Steve keeps the aim pattern clean until its removal on the next
            // run.
            String out = host.run(SPAWN_MOD + "-304 2048 16 0 0 0 - -", "recv Steve USE_ENTITY 2 ATTACK",
                    "send Steve ENTITY_EFFECT 1 3 0 600 0", look("80", "0"), look("90", "0"));
            assertFalse(out.contains("AimAssistCheck"), out);
            out = host.run("send Steve REMOVE_ENTITY_EFFECT 1 3", look("80", "0"), look("90", "0"));
            assertTrue(out.contains("[Mod] Steve failed AimAssistCheck"), out);
        }
    }

    @Test
    void aimAssistFollowsTheTargetsMovesUntilItIsDestroyed() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // spawned 8 blocks north of where he ends: 4 blocks west of Steve, at yaw 90
            String out = host.run(SPAWN_MOD + "-112 2048 -240 0 0 0 - -", "send Steve ENTITY_TELEPORT 2 -112 2048 -112 0 0 true",
                    "send Steve REL_ENTITY_MOVE 2 0 0 64 0 0 true false", "send Steve REL_ENTITY_MOVE 2 0 0 64 0 0 true false",
                    "recv Steve USE_ENTITY 2 ATTACK", look("80", "0"), look("90", "0"));
            assertTrue(out.contains("[Mod] Steve failed AimAssistCheck (x1.0)"), out);
            // Once the target is destroyed its tracked position is gone, and the same turns no
            // longer flag.
            out = host.run("send Steve ENTITY_DESTROY 2", look("80", "0"), look("90", "0"));
            assertFalse(out.contains("AimAssistCheck"), out);
        }
    }

    @Test
    void aLadderExemptsVerticalPrediction() {
        // A ladder at Steve's block keeps the late knockback moves from flagging.
        List<String> lines = new ArrayList<>(List.of("block 0 64 0 LADDER"));
        lines.addAll(MovementChecksTest.lateKnockback());
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            assertFalse(host.run(lines.toArray(new String[0])).contains("VerticalPredictionCheck"));
        }
    }

    @Test
    void aMoveKeepsWhatItsPacketLeavesOut() {
        try (Host host = new Host(this.dir)) {
            host.run(STAFF);
            // A look then a position-only packet: the move keeps the look's yaw and pitch.
            host.run(look("10", "20"), "recv Steve POSITION 3.5 64 0.5 0 0 true true false");
            assertEquals(10.0F, Host.data("Steve").getTo().getYaw());
            assertEquals(20.0F, Host.data("Steve").getTo().getPitch());
            // A look-only packet keeps x 3.5, and with no change in position the last movement's
            // speed is 0.
            host.run(look("30", "20"));
            assertEquals(3.5D, Host.data("Steve").getTo().getX());
            assertEquals(0.0D, Host.data("Steve").getLastMovement().getSpeed());
        }
    }
}
