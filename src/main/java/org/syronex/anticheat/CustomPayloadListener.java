/*
 * Routes incoming plugin-channel messages to the plugin's settings holder. The listener registers
 * for the client CUSTOM_PAYLOAD type, and each packet is cast to CustomPayloadHandler so that its
 * channel and payload are passed on together with the sender's PlayerData.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class CustomPayloadListener extends PacketListener {
    public CustomPayloadListener() {
        super(new PacketType[]{PacketType.Play.Client.CUSTOM_PAYLOAD});
    }

    public void handleCustomPayload(final PlayerData playerData, final CustomPayloadHandler packet, final long time) {
        AntiCheat.getInstance().getSettingsHolder().handlePayload(playerData, packet.getChannel(), packet.getPayload());
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleCustomPayload(playerData, (CustomPayloadHandler) packet, time);
    }
}
