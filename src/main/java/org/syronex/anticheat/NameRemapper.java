/*
 * Translates class descriptors, method names and field names into replacement names by hashing a
 * lookup key with a message digest and finding that hash in a table of stored names. A stored name
 * is held masked: once its hash matches, xorWithDigest unmasks it with a second digest of the key
 * plus salt, and lookupHash caches each outcome per key, misses included. Method and field lookups
 * try the given class first, then each supertype gathered by hierarchyNames, in order. The table
 * is filled by loadEntries from strings returned by decodeString. When digest is null, or anything
 * throws, the public methods hand back their input unchanged.
 */
package org.syronex.anticheat;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class NameRemapper {

    private static final boolean verbose = false;
    /**
     * Single shared digest used by both lookupHash and xorWithDigest; each resets it before use so
     * leftover input from an earlier call never mixes into a new hash, and a null value turns
     * every public method into a pass-through.
     */
    private static MessageDigest digest;
    /**
     * Keys are BigInteger digests of lookup keys, values are the masked replacement names;
     * loadEntries builds the keys from base-36 text and lookupHash builds them from raw digest
     * bytes, so both must give the same signed value for a match.
     */
    private static ConcurrentHashMap hashToName;
    /**
     * Per-class override for the name written into a method's parameter list by mappedClassName;
     * classes absent here fall back to their internal slash-separated name.
     */
    private static ConcurrentHashMap classToName;
    /**
     * Joined between the parts of every lookup key: after a class name for descriptors, around the
     * member name and after each parameter for methods, and before the field name for fields.
     */
    private static String separator;
    /**
     * Charset name handed to String.getBytes when turning keys into digest input; an unknown name
     * raises UnsupportedEncodingException, which both callers catch.
     */
    private static String charset;
    /**
     * Appended to the key only for the masking digest in xorWithDigest, so the mask bytes differ
     * from the hash bytes that located the entry.
     */
    private static String salt;

    /**
     * Indexed by the slot id computed in decodeString; decodedStrings is the parallel array
     * holding each slot's decoded, interned result once it has been computed.
     */
    private static final String[] encodedStrings = new String[0];

    private static final String[] decodedStrings = new String[0];

    private static int counter;

    /**
     * Maps a full lookup key to its unmasked name, or to the empty-string literal for a key
     * already known to have no entry, so each key is hashed at most once.
     */
    private static ConcurrentHashMap resolvedCache;
    /**
     * Maps a class name to the ordered list of its supertypes' internal names built by
     * collectSupertypes.
     */
    private static ConcurrentHashMap hierarchyCache;

    /**
     * Each decoded string is a run of length-prefixed name and hash pairs that loadEntries adds to
     * the same map.
     */
    private static void populateDefaults(ConcurrentHashMap map) {
        loadEntries(map, decodeString(-7065, -25519));
        loadEntries(map, decodeString(-7067, -8409));
        loadEntries(map, decodeString(-7066, 29377));
    }

    private static void populateSlotB(ConcurrentHashMap map) {
    }

    private static void populateSlotC(ConcurrentHashMap map) {
    }

    private static void populateSlotD(ConcurrentHashMap map) {
    }

    private static void populateSlotE(ConcurrentHashMap map) {
    }

    private static void populateSlotF(ConcurrentHashMap map) {
    }

    private static void populateSlotG(ConcurrentHashMap map) {
    }

    private static void populateSlotH(ConcurrentHashMap map) {
    }

    private static void populateSlotI(ConcurrentHashMap map) {
    }

    private static void populateSlotJ(ConcurrentHashMap map) {
    }

    private static void populateSlotK(ConcurrentHashMap map) {
    }

    // Entries are length-prefixed pairs: name, then its hash in base 36.
    private static void loadEntries(ConcurrentHashMap map, String entries) {
        int pos = 0;
        int limit = entries.length();

        // The do-while reads one pair before testing pos, so an empty string fails at charAt(0),
        // and a string whose lengths run past its end throws StringIndexOutOfBoundsException.
        do {
            char keyLen = entries.charAt(pos++);
            String key = entries.substring(pos, pos + keyLen);
            pos += key.length();
            char valLen = entries.charAt(pos++);
            String val = entries.substring(pos, pos + valLen);
            pos += val.length();
            // BigInteger's radix-36 parser accepts a leading minus sign, so negative values built
            // by lookupHash from the signed digest bytes can be stored and matched.
            map.put(new BigInteger(val, 36), key);
        } while (pos < limit);
    }

    public static String remapDescriptor(String descriptor) {
        // Without a digest no hash can be computed, so the descriptor is passed through untouched.
        if (digest == null) return descriptor;
        try {
            // Counts array dimensions from the position of the last '['; for
            // "[[Ljava/lang/String;" lastIndexOf gives 1, so dims is 2 and base becomes
            // "Ljava/lang/String;", while a string with no '[' gives dims 0 and keeps the whole
            // input.
            int dims = descriptor.lastIndexOf("[") + 1;
            String base = descriptor.substring(dims);

            // An array of a primitive such as "[I" leaves a one-char base, which has no class name
            // to look up; a bare one-char string with dims 0 still goes on.
            if (dims > 0 && base.length() == 1) return descriptor;

            boolean isObj = false;
            // Strips the L...; wrapper so "Ljava/lang/String;" is looked up as "java/lang/String";
            // a bare name without the wrapper is also accepted and rebuilt without one.
            if (base.charAt(0) == 'L' && base.charAt(base.length() - 1) == ';') {
                base = base.substring(1, base.length() - 1);
                isObj = true;
            }

            // Keys are always hashed in slash form, so a dotted name is converted for the lookup
            // and the result converted back, giving the caller the same separator style it passed
            // in.
            boolean containsDot = base.indexOf('.') > -1;
            if (containsDot) base = base.replace('.', '/');
            // The key is the internal class name followed by the separator; an unknown class
            // returns the original descriptor rather than a partial rebuild.
            base = lookupHash(base + separator);
            if (base == null) return descriptor;

            if (containsDot) base = base.replace('/', '.');

            // Restores the array prefix and object wrapper around the new name, e.g. dims 2 with
            // isObj gives "[[L" + name + ";".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dims; ++i) sb.append('[');
            if (isObj) sb.append('L');
            sb.append(base);
            if (isObj) sb.append(';');
            return sb.toString();
        } catch (Throwable t) {
            // Covers any failure, such as charAt(0) on an empty descriptor, by returning the input
            // unchanged.
            return descriptor;
        }
    }

    public static String remapMethod(String methodName, Class clazz, Class[] params) {
        // Both a missing digest and a null class make the method name pass through, since the key
        // needs the class's internal name.
        if (digest == null) return methodName;
        if (clazz == null) return methodName;
        try {
            String className = clazz.getName().replace('.', '/');

            // Builds S + name + S + each parameter + S, where S is the separator; for run(String,
            // int) this gives S run S java/lang/String S int S, and the return type is not part of
            // the key, so only parameter lists tell overloads apart.
            StringBuilder sb = new StringBuilder();
            sb.append(separator);
            sb.append(methodName);
            sb.append(separator);
            if (params != null && params.length > 0) {
                int x = 0;
                while (x < params.length) {
                    sb.append(mappedClassName(params[x]));
                    sb.append(separator);
                    x++;
                }
            }
            String data = sb.toString();
            // The declaring class is tried first; only on a miss is each supertype tried with the
            // same member part, and if nothing matches the original name is returned.
            String remapped = lookupHash(className + data);
            if (remapped != null) return remapped;
            remapped = resolveInHierarchy(clazz, data);
            return remapped == null ? methodName : remapped;
        } catch (Throwable t) {
            return methodName;
        }
    }

    public static String remapField(Class clazz, String fieldName) {
        // Same guards as remapMethod: no digest or no class means the field name is returned as
        // given.
        if (digest == null) return fieldName;
        if (clazz == null) return fieldName;
        try {
            String className = clazz.getName().replace('.', '/');

            // A field key is class + separator + name with no trailing separator, so it differs
            // from the key of a method with no parameters, which ends with the separator.
            StringBuilder sb = new StringBuilder();
            sb.append(separator);
            sb.append(fieldName);
            String data = sb.toString();
            // Lookup order matches remapMethod: declaring class, then inherited types, then the
            // unchanged name.
            String remapped = lookupHash(className + data);
            if (remapped != null) return remapped;
            remapped = resolveInHierarchy(clazz, data);
            return remapped == null ? fieldName : remapped;
        } catch (Throwable t) {
            return fieldName;
        }
    }

    private static String lookupHash(String key) {
        // Returns null for a miss and the unmasked name for a hit; both outcomes are cached under
        // the exact key string.
        Object entry = resolvedCache.get(key);

        // Only a null entry (never looked up) reaches the digest. A cached "" is handled below as a
        // known miss.
        if (entry == null) {
            // The digest is shared with xorWithDigest, so it is reset before feeding the key to
            // drop any earlier input.
            digest.reset();
            try {
                // If the charset name is unsupported the exception is swallowed and the digest
                // covers no bytes.
                digest.update(key.getBytes(charset));
            } catch (UnsupportedEncodingException ignored) {
            }
            byte[] hash = digest.digest();
            // The single-argument BigInteger constructor reads the bytes as signed two's
            // complement, which is why stored hashes can be negative.
            BigInteger bigInt = new BigInteger(hash);
            entry = hashToName.get(bigInt);
            if (entry != null) {
                // The hash only locates the entry; the stored text stays masked until
                // xorWithDigest reverses it with a digest of this same key.
                entry = xorWithDigest(key, (String) entry);
                resolvedCache.put(key, entry);
            } else {
                // Storing "" rather than null records the miss, since a null from the cache means
                // the key was never looked up.
                resolvedCache.put(key, "");
            }
        }

        // The identity test matches the "" literal put in the cache above, as Java interns string
        // literals, and turns the cached miss back into null.
        if (entry == "") entry = null;
        return (String) entry;
    }

    private static String xorWithDigest(String str, String src) {
        // Derives a key stream from the digest of str + salt and XORs it into src; since XOR
        // reverses itself, the same call masks and unmasks.
        digest.reset();
        byte[] strBytes = null;

        try {
            // The salt is appended so that the mask comes from different digest input than the
            // hash lookupHash used to find the entry.
            strBytes = (str + salt).getBytes(charset);
        } catch (UnsupportedEncodingException e) {
        }
        digest.update(strBytes);
        byte[] hash = digest.digest();
        char[] chars = src.toCharArray();
        StringBuilder sb = new StringBuilder(chars.length);
        int x = 0;
        while (x < chars.length) {
            char ch = chars[x];
            // Both branches give hash[x] while x is within the digest, so the mask bytes simply
            // repeat: for a digest of n bytes, character n + 5 uses byte 5.
            byte mask = x < hash.length - 1 ? hash[x] : hash[x % hash.length];
            ch = (char) (ch ^ (char) mask);
            sb.append(ch);
            ++x;
        }
        return sb.toString();
    }

    private static String resolveInHierarchy(Class clazz, String data) {
        // Walks the cached supertype list in order and returns the first name found for
        // hierarchyName + data, or null when no supertype has an entry.
        ArrayList hierarchyNames = hierarchyNames(clazz);
        int size = hierarchyNames.size();

        for (int i = 0; i < size; ++i) {
            String hierarchyName = (String) hierarchyNames.get(i);
            String remapped = lookupHash(hierarchyName + data);
            if (remapped != null) return remapped;
        }
        return null;
    }

    private static String mappedClassName(Class clazz) {
        // Uses the override from classToName when present; otherwise the internal name, which for
        // an array such as String[] is "[Ljava/lang/String;" and for a primitive such as int is
        // "int".
        if (classToName.containsKey(clazz)) return (String) classToName.get(clazz);
        return clazz.getName().replace('.', '/');
    }

    private static ArrayList hierarchyNames(Class cls) {
        // The cache is keyed by class name, so two classes with the same name share one list;
        // callers only read the returned list, which is the cached instance itself.
        String clsName = cls.getName();
        ArrayList entry = (ArrayList) hierarchyCache.get(clsName);
        if (entry != null) return entry;

        ArrayList names = new ArrayList();
        // A fresh visited map per build makes sure a type reached along two paths is listed once.
        collectSupertypes(cls, names, new ConcurrentHashMap());
        hierarchyCache.put(clsName, names);
        return names;
    }

    private static void collectSupertypes(Class cls, ArrayList names, ConcurrentHashMap visited) {
        // Depth-first: the superclass chain is followed before the current type's interfaces; for
        // C extends B implements I, with B implements J, the result is B, Object, J, I.
        Class superClass = cls.getSuperclass();
        if (superClass != null && !visited.containsKey(superClass)) {
            names.add(internalName(superClass));
            visited.put(superClass, superClass);
            collectSupertypes(superClass, names, visited);
        }

        // Interfaces are walked after the superclass chain, and recursing into each interface adds
        // the interfaces it extends, since an interface's getSuperclass is null.
        Class[] ifaces = cls.getInterfaces();

        for (int i = 0; i < ifaces.length; ++i) {
            Class iface = ifaces[i];
            if (!visited.containsKey(iface)) {
                names.add(internalName(iface));
                visited.put(iface, iface);
                collectSupertypes(iface, names, visited);
            }
        }
    }

    private static String internalName(Class cls) {
        // Same dot-to-slash conversion the public methods apply to the class they are given, so
        // supertype keys have the form used for direct lookups.
        return cls.getName().replace('.', '/');
    }

    // Decodes and caches an encoded string constant; the key stream alternates between two rolling bytes.
    private static String decodeString(int actionHash, int offset) {
        char[] chars;
        int lowKey, highKey;
        int i;

        // The slot id is actionHash XOR a constant, kept to 16 bits; it selects both the encoded
        // source and the cache slot, so each slot is decoded once and later calls return the
        // cached string.
        int sid = (actionHash ^ 58471) & 65535;
        if (decodedStrings[sid] == null) {
            chars = encodedStrings[sid].toCharArray();
            // The low byte of the first encoded char selects a starting value from a fixed
            // 256-entry table; the same value is subtracted from both bytes of offset below.
            switch (chars[0] & 255) {
                case 0:
                    lowKey = 37;
                    break;
                case 1:
                    lowKey = 238;
                    break;
                case 2:
                    lowKey = 101;
                    break;
                case 3:
                    lowKey = 232;
                    break;
                case 4:
                    lowKey = 74;
                    break;
                case 5:
                    lowKey = 54;
                    break;
                case 6:
                    lowKey = 72;
                    break;
                case 7:
                    lowKey = 190;
                    break;
                case 8:
                    lowKey = 96;
                    break;
                case 9:
                    lowKey = 195;
                    break;
                case 10:
                    lowKey = 130;
                    break;
                case 11:
                    lowKey = 143;
                    break;
                case 12:
                    lowKey = 216;
                    break;
                case 13:
                    lowKey = 33;
                    break;
                case 14:
                    lowKey = 2;
                    break;
                case 15:
                    lowKey = 52;
                    break;
                case 16:
                    lowKey = 49;
                    break;
                case 17:
                    lowKey = 131;
                    break;
                case 18:
                    lowKey = 16;
                    break;
                case 19:
                    lowKey = 234;
                    break;
                case 20:
                    lowKey = 99;
                    break;
                case 21:
                    lowKey = 51;
                    break;
                case 22:
                    lowKey = 83;
                    break;
                case 23:
                    lowKey = 145;
                    break;
                case 24:
                    lowKey = 229;
                    break;
                case 25:
                    lowKey = 201;
                    break;
                case 26:
                    lowKey = 223;
                    break;
                case 27:
                    lowKey = 206;
                    break;
                case 28:
                    lowKey = 133;
                    break;
                case 29:
                    lowKey = 70;
                    break;
                case 30:
                    lowKey = 9;
                    break;
                case 31:
                    lowKey = 187;
                    break;
                case 32:
                    lowKey = 85;
                    break;
                case 33:
                    lowKey = 127;
                    break;
                case 34:
                    lowKey = 189;
                    break;
                case 35:
                    lowKey = 88;
                    break;
                case 36:
                    lowKey = 156;
                    break;
                case 37:
                    lowKey = 137;
                    break;
                case 38:
                    lowKey = 230;
                    break;
                case 39:
                    lowKey = 118;
                    break;
                case 40:
                    lowKey = 103;
                    break;
                case 41:
                    lowKey = 177;
                    break;
                case 42:
                    lowKey = 231;
                    break;
                case 43:
                    lowKey = 78;
                    break;
                case 44:
                    lowKey = 30;
                    break;
                case 45:
                    lowKey = 105;
                    break;
                case 46:
                    lowKey = 176;
                    break;
                case 47:
                    lowKey = 237;
                    break;
                case 48:
                    lowKey = 113;
                    break;
                case 49:
                    lowKey = 65;
                    break;
                case 50:
                    lowKey = 94;
                    break;
                case 51:
                    lowKey = 121;
                    break;
                case 52:
                    lowKey = 164;
                    break;
                case 53:
                    lowKey = 241;
                    break;
                case 54:
                    lowKey = 152;
                    break;
                case 55:
                    lowKey = 217;
                    break;
                case 56:
                    lowKey = 0;
                    break;
                case 57:
                    lowKey = 175;
                    break;
                case 58:
                    lowKey = 135;
                    break;
                case 59:
                    lowKey = 173;
                    break;
                case 60:
                    lowKey = 60;
                    break;
                case 61:
                    lowKey = 3;
                    break;
                case 62:
                    lowKey = 44;
                    break;
                case 63:
                    lowKey = 184;
                    break;
                case 64:
                    lowKey = 214;
                    break;
                case 65:
                    lowKey = 149;
                    break;
                case 66:
                    lowKey = 179;
                    break;
                case 67:
                    lowKey = 108;
                    break;
                case 68:
                    lowKey = 218;
                    break;
                case 69:
                    lowKey = 207;
                    break;
                case 70:
                    lowKey = 219;
                    break;
                case 71:
                    lowKey = 203;
                    break;
                case 72:
                    lowKey = 39;
                    break;
                case 73:
                    lowKey = 235;
                    break;
                case 74:
                    lowKey = 26;
                    break;
                case 75:
                    lowKey = 254;
                    break;
                case 76:
                    lowKey = 180;
                    break;
                case 77:
                    lowKey = 242;
                    break;
                case 78:
                    lowKey = 171;
                    break;
                case 79:
                    lowKey = 136;
                    break;
                case 80:
                    lowKey = 213;
                    break;
                case 81:
                    lowKey = 117;
                    break;
                case 82:
                    lowKey = 82;
                    break;
                case 83:
                    lowKey = 58;
                    break;
                case 84:
                    lowKey = 110;
                    break;
                case 85:
                    lowKey = 29;
                    break;
                case 86:
                    lowKey = 6;
                    break;
                case 87:
                    lowKey = 111;
                    break;
                case 88:
                    lowKey = 68;
                    break;
                case 89:
                    lowKey = 167;
                    break;
                case 90:
                    lowKey = 186;
                    break;
                case 91:
                    lowKey = 233;
                    break;
                case 92:
                    lowKey = 125;
                    break;
                case 93:
                    lowKey = 8;
                    break;
                case 94:
                    lowKey = 91;
                    break;
                case 95:
                    lowKey = 209;
                    break;
                case 96:
                    lowKey = 240;
                    break;
                case 97:
                    lowKey = 100;
                    break;
                case 98:
                    lowKey = 45;
                    break;
                case 99:
                    lowKey = 147;
                    break;
                case 100:
                    lowKey = 81;
                    break;
                case 101:
                    lowKey = 225;
                    break;
                case 102:
                    lowKey = 112;
                    break;
                case 103:
                    lowKey = 55;
                    break;
                case 104:
                    lowKey = 153;
                    break;
                case 105:
                    lowKey = 69;
                    break;
                case 106:
                    lowKey = 134;
                    break;
                case 107:
                    lowKey = 122;
                    break;
                case 108:
                    lowKey = 249;
                    break;
                case 109:
                    lowKey = 28;
                    break;
                case 110:
                    lowKey = 191;
                    break;
                case 111:
                    lowKey = 43;
                    break;
                case 112:
                    lowKey = 166;
                    break;
                case 113:
                    lowKey = 220;
                    break;
                case 114:
                    lowKey = 228;
                    break;
                case 115:
                    lowKey = 59;
                    break;
                case 116:
                    lowKey = 162;
                    break;
                case 117:
                    lowKey = 7;
                    break;
                case 118:
                    lowKey = 154;
                    break;
                case 119:
                    lowKey = 106;
                    break;
                case 120:
                    lowKey = 197;
                    break;
                case 121:
                    lowKey = 198;
                    break;
                case 122:
                    lowKey = 104;
                    break;
                case 123:
                    lowKey = 67;
                    break;
                case 124:
                    lowKey = 66;
                    break;
                case 125:
                    lowKey = 151;
                    break;
                case 126:
                    lowKey = 163;
                    break;
                case 127:
                    lowKey = 114;
                    break;
                case 128:
                    lowKey = 248;
                    break;
                case 129:
                    lowKey = 36;
                    break;
                case 130:
                    lowKey = 109;
                    break;
                case 131:
                    lowKey = 95;
                    break;
                case 132:
                    lowKey = 199;
                    break;
                case 133:
                    lowKey = 34;
                    break;
                case 134:
                    lowKey = 92;
                    break;
                case 135:
                    lowKey = 221;
                    break;
                case 136:
                    lowKey = 196;
                    break;
                case 137:
                    lowKey = 41;
                    break;
                case 138:
                    lowKey = 148;
                    break;
                case 139:
                    lowKey = 21;
                    break;
                case 140:
                    lowKey = 161;
                    break;
                case 141:
                    lowKey = 20;
                    break;
                case 142:
                    lowKey = 165;
                    break;
                case 143:
                    lowKey = 128;
                    break;
                case 144:
                    lowKey = 15;
                    break;
                case 145:
                    lowKey = 255;
                    break;
                case 146:
                    lowKey = 61;
                    break;
                case 147:
                    lowKey = 42;
                    break;
                case 148:
                    lowKey = 53;
                    break;
                case 149:
                    lowKey = 87;
                    break;
                case 150:
                    lowKey = 253;
                    break;
                case 151:
                    lowKey = 102;
                    break;
                case 152:
                    lowKey = 73;
                    break;
                case 153:
                    lowKey = 107;
                    break;
                case 154:
                    lowKey = 119;
                    break;
                case 155:
                    lowKey = 159;
                    break;
                case 156:
                    lowKey = 23;
                    break;
                case 157:
                    lowKey = 71;
                    break;
                case 158:
                    lowKey = 182;
                    break;
                case 159:
                    lowKey = 48;
                    break;
                case 160:
                    lowKey = 200;
                    break;
                case 161:
                    lowKey = 157;
                    break;
                case 162:
                    lowKey = 93;
                    break;
                case 163:
                    lowKey = 63;
                    break;
                case 164:
                    lowKey = 27;
                    break;
                case 165:
                    lowKey = 212;
                    break;
                case 166:
                    lowKey = 202;
                    break;
                case 167:
                    lowKey = 56;
                    break;
                case 168:
                    lowKey = 169;
                    break;
                case 169:
                    lowKey = 224;
                    break;
                case 170:
                    lowKey = 24;
                    break;
                case 171:
                    lowKey = 183;
                    break;
                case 172:
                    lowKey = 64;
                    break;
                case 173:
                    lowKey = 208;
                    break;
                case 174:
                    lowKey = 98;
                    break;
                case 175:
                    lowKey = 124;
                    break;
                case 176:
                    lowKey = 247;
                    break;
                case 177:
                    lowKey = 178;
                    break;
                case 178:
                    lowKey = 236;
                    break;
                case 179:
                    lowKey = 13;
                    break;
                case 180:
                    lowKey = 193;
                    break;
                case 181:
                    lowKey = 170;
                    break;
                case 182:
                    lowKey = 79;
                    break;
                case 183:
                    lowKey = 11;
                    break;
                case 184:
                    lowKey = 19;
                    break;
                case 185:
                    lowKey = 17;
                    break;
                case 186:
                    lowKey = 252;
                    break;
                case 187:
                    lowKey = 77;
                    break;
                case 188:
                    lowKey = 132;
                    break;
                case 189:
                    lowKey = 211;
                    break;
                case 190:
                    lowKey = 76;
                    break;
                case 191:
                    lowKey = 158;
                    break;
                case 192:
                    lowKey = 245;
                    break;
                case 193:
                    lowKey = 222;
                    break;
                case 194:
                    lowKey = 226;
                    break;
                case 195:
                    lowKey = 18;
                    break;
                case 196:
                    lowKey = 40;
                    break;
                case 197:
                    lowKey = 142;
                    break;
                case 198:
                    lowKey = 116;
                    break;
                case 199:
                    lowKey = 10;
                    break;
                case 200:
                    lowKey = 47;
                    break;
                case 201:
                    lowKey = 62;
                    break;
                case 202:
                    lowKey = 89;
                    break;
                case 203:
                    lowKey = 174;
                    break;
                case 204:
                    lowKey = 86;
                    break;
                case 205:
                    lowKey = 12;
                    break;
                case 206:
                    lowKey = 194;
                    break;
                case 207:
                    lowKey = 205;
                    break;
                case 208:
                    lowKey = 31;
                    break;
                case 209:
                    lowKey = 120;
                    break;
                case 210:
                    lowKey = 141;
                    break;
                case 211:
                    lowKey = 32;
                    break;
                case 212:
                    lowKey = 250;
                    break;
                case 213:
                    lowKey = 215;
                    break;
                case 214:
                    lowKey = 139;
                    break;
                case 215:
                    lowKey = 140;
                    break;
                case 216:
                    lowKey = 1;
                    break;
                case 217:
                    lowKey = 57;
                    break;
                case 218:
                    lowKey = 155;
                    break;
                case 219:
                    lowKey = 123;
                    break;
                case 220:
                    lowKey = 210;
                    break;
                case 221:
                    lowKey = 46;
                    break;
                case 222:
                    lowKey = 239;
                    break;
                case 223:
                    lowKey = 25;
                    break;
                case 224:
                    lowKey = 160;
                    break;
                case 225:
                    lowKey = 188;
                    break;
                case 226:
                    lowKey = 129;
                    break;
                case 227:
                    lowKey = 251;
                    break;
                case 228:
                    lowKey = 144;
                    break;
                case 229:
                    lowKey = 146;
                    break;
                case 230:
                    lowKey = 185;
                    break;
                case 231:
                    lowKey = 181;
                    break;
                case 232:
                    lowKey = 227;
                    break;
                case 233:
                    lowKey = 172;
                    break;
                case 234:
                    lowKey = 150;
                    break;
                case 235:
                    lowKey = 244;
                    break;
                case 236:
                    lowKey = 90;
                    break;
                case 237:
                    lowKey = 80;
                    break;
                case 238:
                    lowKey = 38;
                    break;
                case 239:
                    lowKey = 192;
                    break;
                case 240:
                    lowKey = 22;
                    break;
                case 241:
                    lowKey = 14;
                    break;
                case 242:
                    lowKey = 84;
                    break;
                case 243:
                    lowKey = 5;
                    break;
                case 244:
                    lowKey = 168;
                    break;
                case 245:
                    lowKey = 97;
                    break;
                case 246:
                    lowKey = 138;
                    break;
                case 247:
                    lowKey = 115;
                    break;
                case 248:
                    lowKey = 75;
                    break;
                case 249:
                    lowKey = 246;
                    break;
                case 250:
                    lowKey = 243;
                    break;
                case 251:
                    lowKey = 50;
                    break;
                case 252:
                    lowKey = 4;
                    break;
                case 253:
                    lowKey = 126;
                    break;
                case 254:
                    lowKey = 204;
                    break;
                default:
                    lowKey = 35;
                    break;
            }
            // highKey is the high byte of offset minus the table value, wrapped into 0..255; for
            // example a high byte of 10 and a table value of 37 give -27, and adding 256 makes
            // 229.
            highKey = ((offset & 65535) >>> 8);
            highKey -= lowKey;
            if (highKey < 0) highKey += 256;
            // lowKey gets the same treatment with the low byte of offset, so the two streams start
            // from different values.
            lowKey = (offset & 255) - lowKey;
            if (lowKey < 0) lowKey += 256;
            // Even positions use lowKey and odd positions highKey; after each XOR the key becomes
            // the decoded char XOR the key rotated left by five bits within one byte, so every
            // char depends on the ones decoded before it and decoding must run front to back.
            for (i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= lowKey;
                    lowKey = chars[i] ^ (lowKey << 5 | lowKey >>> 3);
                    // Masking to 255 keeps the rotation inside eight bits and means the XOR only
                    // ever changes the low byte of each char.
                    lowKey &= 255;
                } else {
                    chars[i] ^= highKey;
                    highKey = chars[i] ^ (highKey << 5 | highKey >>> 3);
                    highKey &= 255;
                }
            }
            // The result is interned, so repeated lookups of one slot, and equal strings
            // elsewhere, share a single instance.
            decodedStrings[sid] = new String(chars).intern();
        }
        return decodedStrings[sid];
    }

}
