package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.netty.channel.Channel;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SurfaceTest {
    @TempDir
    File dir;

    static class TestMenu extends AbstractMenu {
        final List<InventoryClickEvent> clicks = new ArrayList<>();

        TestMenu() {
            super("&6Test", 1);
            setButton(3, new ItemButton(org.bukkit.Material.STONE).withName("Go"), event -> this.clicks.add((InventoryClickEvent) event));
        }
    }

    @Test
    void aMenuClickRunsTheSlotsActionAndIsCancelled() {
        try (Host host = new Host(this.dir)) {
            host.run("join Mod");
            TestMenu menu = new TestMenu();
            menu.open(host.server.getPlayer("Mod"));
            host.run("click Mod 3");
            assertEquals(1, menu.clicks.size());
            assertTrue(menu.clicks.get(0).isCancelled());
            host.run("click Mod 4");
            assertEquals(1, menu.clicks.size());
        }
    }

    @Test
    void theNettyHandlerIsAddedBeforeAHiddenNameSoTheJoinFailsAloneAndTheQuitStillWorks() {
        try (Host host = new Host(this.dir)) {
            String out = host.run("join Steve");
            assertTrue(out.contains("[Buzz] SEVERE: Could not pass event PlayerJoinEvent to Buzz"));
            Channel channel = ((CraftPlayer) host.server.getPlayer("Steve")).getHandle().playerConnection.networkManager.channel;
            assertNull(channel.pipeline().get("Steve"));
            assertNotNull(Host.data("Steve"));
            host.run("quit Steve");
            assertNull(Host.data("Steve"));
        }
    }

    @Test
    void aClientBrandPayloadIsKeptInHisData() {
        try (Host host = new Host(this.dir)) {
            host.run("join Steve");
            PlayerData data = Host.data("Steve");
            new SettingsHolder().handlePayload(data, "MC|Brand", "\u0007vanilla");
            new SettingsHolder().handlePayload(data, "REGISTER", "WECUI\0FML");
            assertEquals("vanilla", data.getClientBrand());
            assertEquals(2, data.getRegisteredChannels().size());
        }
    }

    @Test
    void theNameRemapperReturnsItsInputWhileItsTablesAreEmpty() {
        assertEquals("getHandle", NameRemapper.remapMethod("getHandle", Object.class, new Class[0]));
        assertEquals("(I)V", NameRemapper.remapDescriptor("(I)V"));
    }
}
