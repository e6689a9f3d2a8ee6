/*
 * Reads a custom payload packet's channel name and payload text into fields that the getters then
 * return. The reflective methods are looked up once at class load, and only when the legacy flag
 * is off. handle chooses how to read each value from the legacy flag, the server version and the
 * debug flag. Each call overwrites the result of the previous one.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.utility.MinecraftVersion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomPayloadHandler extends Packet {
    /**
     * A call that fails leaves payload holding the previous packet's value, and payload stays null
     * until some call sets it.
     */
    private String channel, payload;
    /**
     * These stay null when legacy is set or when a lookup throws, so later invoke calls depend on
     * that lookup having succeeded.
     */
    private static Method getBytesMethod, wrapMethod,lengthMethod,setBytesMethod;

    static {
        // The reflection target names are stored encoded in two packed parts and decoded at class load
        String[] names = {"", "", "", "", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 5;
        int position = -1;
        int key = 114;
        boolean secondPart = false;
        // The loop cuts one packed string into chunks. Once the first string ends, it switches to
        // the second string with its own key and first chunk length, and it stops after that
        // second string ends.
        while (true) {
            position++;
            names[count++] = decode(packed.substring(Math.min(position, packedLength), Math.min(position + chunkLength, packedLength)).toCharArray(), key);
            position += chunkLength;
            if (position < packedLength) {
                // The character just after a chunk is read as the next chunk's length.
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 9;
            position = -1;
            key = 2;
        }

        // The legacy path reads its values through ProtocolLib alone, so no lookup is done for it.
        if(!legacy){
            try {
                Class serializer = Class.forName(names[3]);
                getBytesMethod = serializer.getMethod(names[0]);
                wrapMethod = Class.forName(names[1]).getMethod(names[5],serializer);
                lengthMethod = serializer.getMethod(names[2]);
                setBytesMethod = serializer.getDeclaredMethod(names[4],byte[].class);
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handle(PacketEvent packetEvent, PacketContainer packetContainer) {
        boolean debug = DebugFlags.isDebug();
        if(legacy){
            channel = packetContainer.getStrings().read(0);
        } else if(version.isAtLeast(MinecraftVersion.BEE_UPDATE)){
            channel = packetContainer.getMinecraftKeys().read(0).getKey();
            // In debug mode the string field replaces the value read from the key.
            if(debug){
                channel = packetContainer.getStrings().read(0);
            }
        } else {
            channel = packetContainer.getStrings().read(0);
        }

        try {
            if(!legacy && version.isAtLeast(MinecraftVersion.COMBAT_UPDATE)){
                // wrapMethod is static, so the receiver is null. It wraps packet field 1 before
                // the length is read.
                Object dataSerializer =  wrapMethod.invoke(null,packetContainer.getModifier().readSafely(1));
                int length = (int) lengthMethod.invoke(dataSerializer);
                // The array is sized from the reported length and then filled by the reflective
                // call. new String decodes it with the platform default charset.
                byte[] bytes = new byte[length];
                setBytesMethod.invoke(dataSerializer,bytes);
                payload = new String(bytes);
                return;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            // Outside debug mode a failure ends here and leaves payload unchanged. In debug mode
            // control falls through to the second read.
            if(!debug){return;}
        }

        try {
            if(legacy){
                payload = new String(packetContainer.getByteArrays().read(0));
                if(!debug){return;}
            }
            payload = new String((byte[]) getBytesMethod.invoke(packetContainer.getModifier().readSafely(1)));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    public String getChannel() {
        return channel;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * Each char is XORed with key ^ mask, and the mask repeats every 7 positions. At index 0 with
     * key 114, mask 126 gives 114 ^ 126 = 12. Applying the same call again restores the input. The
     * array is changed in place, and the result is interned.
     */
    private static String decode(char[] chars, int key) {
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 114;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        }
        return new String(chars).intern();
    }
}
