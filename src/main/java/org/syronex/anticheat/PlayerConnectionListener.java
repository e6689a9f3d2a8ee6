/*
 * Adds a per-player PipelineHandler to each joining player's Netty channel and removes it when the
 * player quits. The handler is placed before the pipeline entry named handlerName and is
 * registered under the player's name, the same key removeHandler uses to find it. The static
 * initialiser sets a default marker and builds handlerName once when the class loads.
 */
package org.syronex.anticheat;

import io.netty.channel.Channel;

import java.util.concurrent.Callable;

import net.minecraft.server.v1_8_R3.PlayerConnection;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerConnectionListener implements Listener {
    private static String marker;
    private static final String handlerName;

    static {
        if (getMarker() == null) {
            // marker has no initialiser, so it is null when the class loads and this default is
            // always set; setMarker can replace it later.
            setMarker("POFEM");
        }
        // XOR-decodes the name of the pipeline handler to insert before
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 80;
                    break;
                case 4:
                    mask = 51;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 48;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (89 ^ mask));
            index++;
        }
        handlerName = new String(chars).intern();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        addHandler(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        removeHandler(event.getPlayer());
    }

    private void removeHandler(Player player) {
        // release runs on the calling thread before the pipeline removal is queued.
        PluginUtils.release(player);
        final Channel channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
        // The removal is submitted to the channel's own event loop, so it runs on the thread that
        // handles this channel's I/O, and removeHandler returns without waiting for it.
        channel.eventLoop().submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Removal is by player name, matching addHandler. If no handler has that name,
                // Netty's remove throws NoSuchElementException inside the task.
                channel.pipeline().remove(player.getName());
                return null;
            }
        });
    }

    private void addHandler(Player player) {
        PluginUtils pluginUtils = new PluginUtils(player);
        PipelineHandler pipelineHandler = new PipelineHandler(this, pluginUtils, player);
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
        Channel channel = playerConnection.networkManager.channel;
        // Netty's addBefore throws if no handler named handlerName is present, or if the player's
        // name is already used in this pipeline.
        channel.pipeline().addBefore(handlerName, player.getName(), pipelineHandler);
    }

    public static void setMarker(String marker) {
        PlayerConnectionListener.marker = marker;
    }

    public static String getMarker() {
        return marker;
    }
}
