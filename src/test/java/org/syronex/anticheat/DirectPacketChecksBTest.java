package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Issue 4, direct packet checks, group B: each check on the packets a 1.8 client sends.
 * Steve is entity 1 and Mod (staff, alerts on) entity 2; Alex, when he joins, is entity 3.
 */
class DirectPacketChecksBTest {
    private static final String[] STAFF = {"join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 40"};
    private static final String FLYING = "recv Steve FLYING 0 0 0 0 0 true false false";

    @TempDir
    File dir;

    private static String run(Host host, String... lines) {
        host.run(STAFF);
        return host.run(lines);
    }

    private static String[] repeat(int times, String... lines) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            all.addAll(List.of(lines));
        }
        return all.toArray(new String[0]);
    }

    @Test
    void entityInteractFlagsTwoTargetsInOneTick() {
        try (Host host = new Host(this.dir)) {
            String out = run(host, "join Alex", "recv Steve USE_ENTITY 2 ATTACK", FLYING,
                    "recv Steve USE_ENTITY 3 ATTACK", FLYING);
            assertFalse(out.contains("failed EntityInteractCheck"), out);
            out = host.run("recv Steve USE_ENTITY 2 ATTACK", "recv Steve USE_ENTITY 3 ATTACK");
            assertTrue(out.contains("[Mod] Steve failed EntityInteractCheck (x1.0)"), out);
        }
    }

    @Test
    void flyingSpamFlagsMoreThan23StillFlyingPackets() {
        try (Host host = new Host(this.dir)) {
            List<String> still = new ArrayList<>(List.of(repeat(19, FLYING, "tick")));
            still.add("recv Steve POSITION 0.5 64 0.5 0 0 true true false");
            String out = run(host, repeat(3, still.toArray(new String[0])));
            assertFalse(out.contains("failed FlyingSpamCheck"), out);
            out = host.run(repeat(24, FLYING, "tick"));
            assertTrue(out.contains("[Mod] Steve failed FlyingSpamCheck (x1.0)"), out);
        }
    }

    @Test
    void itemActionFlagsAWindowClickWithALook() {
        try (Host host = new Host(this.dir)) {
            String out = run(host, "recv Steve WINDOW_CLICK 0 36 0 1 - 0", FLYING);
            assertFalse(out.contains("failed ItemActionCheck"), out);
            out = host.run("recv Steve WINDOW_CLICK 0 36 0 2 - 0", "recv Steve LOOK 0 0 0 90 0 true false true");
            assertTrue(out.contains("[Mod] Steve failed ItemActionCheck (x1.0)"), out);
        }
    }

    /** 50 ticks of block-hitting while walking 0.3 a tick: swing, attack, unblock, move, turning by 10 degrees or not. */
    private static String[] blockHits(boolean turning) {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            lines.addAll(List.of("recv Steve ARM_ANIMATION", "recv Steve USE_ENTITY 2 ATTACK", "recv Steve BLOCK_DIG 0,0,0 DOWN RELEASE_USE_ITEM",
                    "recv Steve POSITION_LOOK " + (0.5 + 0.3 * i) + " 64 0.5 " + (turning ? i % 2 * 10 : 0) + " 0 true true true", "tick"));
        }
        return lines.toArray(new String[0]);
    }

    @Test
    void movementSpeedFlagsTurningBlockHitsWhileMoving() {
        try (Host host = new Host(this.dir)) {
            String out = run(host, blockHits(false));
            assertFalse(out.contains("failed MovementSpeedCheck"), out);
            out = host.run(blockHits(true));
            assertTrue(out.contains("[Mod] Steve failed MovementSpeedCheck (x1.0)"), out);
        }
    }

    @Test
    void repeatedValueFlagsTheSameHeldSlotTwice() {
        try (Host host = new Host(this.dir)) {
            String out = run(host, "recv Steve HELD_ITEM_SLOT 1", "recv Steve HELD_ITEM_SLOT 2");
            assertFalse(out.contains("failed RepeatedValueCheck2"), out);
            out = host.run("recv Steve HELD_ITEM_SLOT 2");
            assertTrue(out.contains("[Mod] Steve failed RepeatedValueCheck2 (x1.0) 2"), out);
        }
    }

    @Test
    void sprintCheckFlagsTheSecondFiftySprintStartsWithNoMoveBetween() {
        try (Host host = new Host(this.dir)) {
            String out = run(host, repeat(50, "recv Steve ENTITY_ACTION 1 START_SPRINTING 0"));
            assertFalse(out.contains("SprintCheck"), out);
            out = host.run(repeat(50, "recv Steve ENTITY_ACTION 1 START_SPRINTING 0"));
            assertTrue(out.contains("[Mod] Steve failed SprintCheck (x1.0)"), out);
        }
    }

    @Test
    void sprintFlyMarksAnAttackWhileSprintFlying() {
        try (Host host = new Host(this.dir)) {
            run(host, "recv Steve ENTITY_ACTION 1 START_SPRINTING 0", "recv Steve USE_ENTITY 2 ATTACK");
            assertFalse(Host.data("Steve").isFlagged());
            host.run("send Steve ABILITIES false true true false 0.05 0.1", "recv Steve USE_ENTITY 2 ATTACK");
            assertTrue(Host.data("Steve").isFlagged());
        }
    }

    @Test
    void thresholdFlagsPitchBeyondStraightDown() {
        try (Host host = new Host(this.dir)) {
            String out = run(host, repeat(20, "recv Steve LOOK 0 0 0 0 90 true false true"));
            out += host.run(repeat(10, "recv Steve LOOK 0 0 0 0 95 true false true"));
            assertFalse(out.contains("failed ThresholdCheck"), out);
            out = host.run("recv Steve LOOK 0 0 0 0 95 true false true");
            assertTrue(out.contains("[Mod] Steve failed ThresholdCheck (x1.0)"), out);
        }
    }
}
