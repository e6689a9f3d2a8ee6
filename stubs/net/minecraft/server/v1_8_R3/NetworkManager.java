// Stand-in for NMS v1_8_R3 (the host's server internals): the real one is a whole Minecraft server, which can't be had here.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.embedded.EmbeddedChannel;

// A player's connection: a netty channel (an embedded one here) in whose pipeline this handler sits as "packet_handler".
public class NetworkManager extends ChannelDuplexHandler {
    public Channel channel;

    public NetworkManager() {
        this.channel = new EmbeddedChannel();
        this.channel.pipeline().addLast("packet_handler", this);
    }
}
