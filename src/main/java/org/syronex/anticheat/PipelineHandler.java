package org.syronex.anticheat;

import io.netty.channel.ChannelDuplexHandler;

import org.bukkit.entity.Player;

/**
 * The handler PlayerConnectionListener adds to a player's channel. It passes every read and write
 * on unchanged.
 */
public class PipelineHandler extends ChannelDuplexHandler {
    private final PlayerConnectionListener listener;
    private final PluginUtils pluginUtils;
    private final Player player;

    public PipelineHandler(PlayerConnectionListener listener, PluginUtils pluginUtils, Player player) {
        this.listener = listener;
        this.pluginUtils = pluginUtils;
        this.player = player;
    }
}
