// Stand-in for CraftBukkit (the host's server): the real one is a whole Minecraft server, which can't be had here.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLib;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.syronex.loader.LoaderPlugin;

// The example server: starts the host on a folder (argument 0, default ./server), enables ProtocolLib then the loader,
// plays each line of standard input as one thing that happens on the server, and disables the plug-ins at the end of the input.
// Lines ('#' starts a comment):
//   join <name> [protocol=47] | quit <name> | op <name> | perm <name> <permission> | cmd <name|console> <command line>
//   recv <name> <PACKET_TYPE> <field values...> (the player sends it) | send <name> <PACKET_TYPE> <field values...> (the server sends it)
//   tick [n=1] | block <x> <y> <z> <MATERIAL> | place <name> <x> <y> <z> <MATERIAL> [<ax> <ay> <az>] | click <name> <raw slot>
//   armor <name> <boots|helmet> <MATERIAL> [<ENCHANTMENT> <level>]
public class Main {
    public static void main(String[] args) throws IOException {
        CraftServer server = start(new File(args.length > 0 ? args[0] : "server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handle(server, line);
        }
        server.getPluginManager().disablePlugins();
        System.out.flush();
        System.exit(0);
    }

    // a new host on that folder, with ProtocolLib and the loader enabled
    public static CraftServer start(File root) {
        CraftServer server = new CraftServer(root);
        server.enablePlugin(new ProtocolLib());
        server.enablePlugin(new LoaderPlugin());
        return server;
    }

    // plays one line; a line it does not know prints "[host] ? <line>"
    public static void handle(CraftServer server, String line) {
        String text = line.contains("#") ? line.substring(0, line.indexOf('#')) : line;
        String[] words = text.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        try {
            switch (words[0]) {
                case "join" -> server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 47);
                case "quit" -> server.quit(player(server, words[1]));
                case "op" -> player(server, words[1]).setOp(true);
                case "perm" -> player(server, words[1]).grant(words[2]);
                case "cmd" -> {
                    CommandSender sender = words[1].equals("console") ? server.getConsoleSender() : player(server, words[1]);
                    server.dispatchCommand(sender, text.trim().split("\\s+", 3)[2]);
                }
                case "recv" -> ProtocolLibrary.getProtocolManager().receiveClientPacket(player(server, words[1]),
                        PacketContainer.fromText(type(PacketType.Play.Client.getInstance().values(), words[2]), Arrays.copyOfRange(words, 3, words.length)));
                case "send" -> ProtocolLibrary.getProtocolManager().sendServerPacket(player(server, words[1]),
                        PacketContainer.fromText(type(PacketType.Play.Server.getInstance().values(), words[2]), Arrays.copyOfRange(words, 3, words.length)));
                case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "block" -> server.getWorlds().get(0).getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
                        .setType(Material.valueOf(words[4]));
                case "place" -> {
                    CraftPlayer player = player(server, words[1]);
                    Block placed = player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    Material before = placed.getType();
                    placed.setType(Material.valueOf(words[5]));
                    Block against = words.length > 8 ? player.getWorld().getBlockAt(Integer.parseInt(words[6]), Integer.parseInt(words[7]),
                            Integer.parseInt(words[8])) : placed.getRelative(0, -1, 0);
                    BlockPlaceEvent event = new BlockPlaceEvent(placed, against, player);
                    server.getPluginManager().callEvent(event);
                    if (event.isCancelled()) {
                        placed.setType(before);
                    }
                }
                case "armor" -> {
                    ItemStack item = new ItemStack(Material.valueOf(words[3]));
                    if (words.length > 5) {
                        item.addEnchantment(Enchantment.getByName(words[4]), Integer.parseInt(words[5]));
                    }
                    if (words[2].equals("boots")) {
                        player(server, words[1]).getInventory().setBoots(item);
                    } else {
                        player(server, words[1]).getInventory().setHelmet(item);
                    }
                }
                case "click" -> {
                    CraftPlayer player = player(server, words[1]);
                    server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2])));
                }
                default -> System.out.println("[host] ? " + line);
            }
        } catch (Exception e) {
            System.out.println("[host] error in '" + line + "': " + e);
        }
    }

    private static CraftPlayer player(CraftServer server, String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private static PacketType type(Iterable<? extends PacketType> types, String name) {
        for (PacketType type : types) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException("no packet type " + name);
    }
}
