package org.syronex.anticheat;

import java.util.Arrays;

/**
 * Records what a client tells about itself on the plug-in channels in its player's data: the
 * client brand, and the channels it registers (the mods it has).
 */
public class SettingsHolder {

    public void handlePayload(PlayerData playerData, String channel, String payload) {
        switch (channel) {
            case "MC|Brand":
            case "brand":
                // The brand is written as a string: a length byte, then the text.
                playerData.setClientBrand(payload.length() > 0 && payload.charAt(0) == payload.length() - 1 ? payload.substring(1) : payload);
                break;
            case "REGISTER":
            case "register":
                playerData.getRegisteredChannels().addAll(Arrays.asList(payload.split("\0")));
                break;
        }
    }
}
