/*
 * Tests that check discovery and listener registration are wired up. The plug-in holds prototypes
 * of every concrete check class. Each joining player gets a CheckSet whose enabled checks are each
 * filed in the list chosen by their category. Packet listeners sit in arrays indexed by packet id,
 * with client and server packets kept in separate arrays.
 */
package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.stream.Collectors;

import com.comphenix.protocol.PacketType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscoveryTest {
    @TempDir
    File dir;

    @Test
    void prototypesCoverEveryConcreteCheckAndAPlayerGetsEachEnabledCheckInItsCategory() {
        try (Host host = new Host(this.dir)) {
            List<AbstractCheck> prototypes = Host.antiCheat().getCheckRegistry().getPrototypes().getChecks();
            // Only distinct classes are counted, so several prototypes of one class count once
            // toward the 41.
            assertEquals(41, prototypes.stream().map(Object::getClass).distinct().count());
            assertTrue(prototypes.stream().allMatch(check -> !Modifier.isAbstract(check.getClass().getModifiers())));

            host.run("join Steve");
            CheckSet registry = Host.data("Steve").getCheckRegistry();
            // The list order must match the category numbers, because getCategory is used as the
            // index into this list below.
            List<List> lists = List.of(registry.getIncomingChecks(), registry.getPlayerChecks(), registry.getCombatChecks(),
                    registry.getBlockChecks(), registry.getOtherChecks());
            for (AbstractCheck check : registry.getChecks()) {
                assertTrue(check.isEnabled());
                assertTrue(lists.get(check.getCategory()).contains(check), check.getName());
            }
            // Together with the contains checks above, an equal total means no list holds a check
            // that is missing from getChecks.
            assertEquals(registry.getChecks().size(), lists.stream().mapToInt(List::size).sum());
            // Every combat check's direct superclass is CombatCheck.
            assertEquals(List.of(CombatCheck.class), registry.getCombatChecks().stream().map(c -> c.getClass().getSuperclass()).distinct().collect(Collectors.toList()));
        }
    }

    @Test
    void packetListenersSitUnderTheirPacketIdsClientAndServerApart() {
        try (Host host = new Host(this.dir)) {
            PacketCheckRegistry registry = Host.antiCheat().getPacketListenerRegistry();
            assertInstanceOf(UseEntityListener.class, registry.getIncomingListeners()[PacketType.Play.Client.USE_ENTITY.getCurrentId()]);
            assertInstanceOf(FlyingListener.class, registry.getIncomingListeners()[PacketType.Play.Client.POSITION_LOOK.getCurrentId()]);
            assertInstanceOf(AbilitiesCheck.class, registry.getOutgoingListeners()[PacketType.Play.Server.ABILITIES.getCurrentId()]);
            assertInstanceOf(TransactionListener.class, registry.getIncomingListeners()[PacketType.Play.Client.TRANSACTION.getCurrentId()]);
            // An id taken from a server packet finds nothing in the incoming array, which shows
            // that the two arrays are kept apart.
            assertNull(registry.getIncomingListeners()[PacketType.Play.Server.ABILITIES.getCurrentId()]);
            assertNull(registry.getOutgoingListeners()[PacketType.Play.Client.USE_ENTITY.getCurrentId()]);
        }
    }
}
