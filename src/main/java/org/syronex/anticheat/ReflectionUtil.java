/*
 * Static helpers for field access by reflection. findField looks up a field declared directly on
 * the class and makes it accessible, and readField and writeField then use that Field, rethrowing
 * IllegalAccessException as IllegalArgumentException. The private constructor throws, so the class
 * has no instances. A static int flag is set to 70 when the class loads.
 */
package org.syronex.anticheat;

import java.lang.reflect.Field;

public final class ReflectionUtil {
    private static int flag;
    public static Field findField(Class clazz, String fieldName) {
        try {
            // getDeclaredField searches only the given class, so inherited fields raise
            // NoSuchFieldException. That exception becomes an IllegalArgumentException whose
            // message is the class simple name followed by the field name.
            Field field = clazz.getDeclaredField(fieldName);

            // Lets readField and writeField reach private fields through the returned Field.
            field.setAccessible(true);

            return field;
        } catch (NoSuchFieldException ex) {
            throw new IllegalArgumentException(clazz.getSimpleName() + "" + fieldName);
        }
    }

    public static Object readField(Field field, Object target) {
        try {
            // For a static field the target is ignored. For an instance field, a null target
            // throws NullPointerException, which is not caught here.
            return field.get(target);
        } catch (IllegalAccessException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static void writeField(Field field, Object target, Object value) {
        int flagValue = ReflectionUtil.computeFlagValue();

        try {
            // A value of the wrong type makes Field.set throw IllegalArgumentException, which
            // passes through unchanged.
            field.set(target, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalArgumentException();
        }

        if (flagValue == 0) return;
        Packet.setEnabled(Packet.isEnabled());
    }

    private ReflectionUtil()
    {
        throw new UnsupportedOperationException(errorMessage);
    }
    private static final String errorMessage;

    static {
        // An int field starts at 0, so loading the class sets flag to 70.
        if (getFlag() == 0) setFlag(70);

        // XOR-decode the stored text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 8;
                    break;
                case 4:
                    mask = 102;
                    break;
                case 5:
                    mask = 97;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (16 ^ mask));
        }
        errorMessage = new String(chars).intern();
    }

    public static void setFlag(int flag) {
        ReflectionUtil.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

    /**
     * Returns 17 only while flag is 0, which after loading happens only if setFlag(0) is called;
     * otherwise it returns 0.
     */
    public static int computeFlagValue() {
        return  getFlag() == 0 ? 17 : 0;
    }
}
