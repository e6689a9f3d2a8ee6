package org.syronex.anticheat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.syronex.loader.LoaderPlugin;

/**
 * Holds the reflected API object and its methods. The public API methods are native and are bound
 * only after the static block has loaded the library.
 */
public class BuzzAPI {
    private Object api;

    private Method checkEnabled;
    private Method banVL;
    private Method checkAutobans;
    private Method doesAutoban;
    private Method doesSetbacks;
    private Method isExempted;
    private Method isExempted2;
    private Method hasAlerts;
    private Method hasAlerts2;
    private Method setAutobans;
    private Method setSetbacks;
    private Method setCheckEnabled;
    private Method setCheckPunishVL;
    private Method setExempt;
    private Method setExempt2;
    private Method setAlerts;
    private Method setAlerts2;

    /**
     * Starts false and is not changed anywhere in this class.
     */
    public static boolean enabled = false;

    // Accessed from the native library, so the names must stay as they are
    private static String[] a;
    private static String[] b;

    public BuzzAPI() {
        // Any failure here is printed and swallowed. The object is still built, with api and every
        // Method after the failing lookup left null.
        try {
            // The class is resolved through the loader plugin's own class loader, not through this
            // class's loader.
            Class apiClass = LoaderPlugin.getInstance().getClazzLoader().loadClass(BuzzAPI.a(22690, -25084));
            this.api = apiClass.getConstructor().newInstance();
            this.checkEnabled = apiClass.getMethod(BuzzAPI.a(22698, 27137), String.class);
            this.banVL = apiClass.getMethod(BuzzAPI.a(22719, -14456), String.class);
            this.checkAutobans = apiClass.getMethod(BuzzAPI.a(22692, 9271), String.class);
            this.doesAutoban = apiClass.getMethod(BuzzAPI.a(22693, 11751));
            this.doesSetbacks = apiClass.getMethod(BuzzAPI.a(22694, 19901));
            // Each overload pair takes either a UUID or a Player, so the two are looked up
            // separately with the matching parameter type.
            this.isExempted = apiClass.getMethod(BuzzAPI.a(22702, 29074), UUID.class);
            this.isExempted2 = apiClass.getMethod(BuzzAPI.a(22700, -22118), Player.class);
            this.hasAlerts = apiClass.getMethod(BuzzAPI.a(22691, 832), UUID.class);
            this.hasAlerts2 = apiClass.getMethod(BuzzAPI.a(22689, -4162), Player.class);
            // getMethod matches exact parameter types, so Boolean.TYPE and Integer.TYPE stand for
            // primitive boolean and int, not the wrapper classes.
            this.setAutobans = apiClass.getMethod(BuzzAPI.a(22701, 13665), Boolean.TYPE);
            this.setSetbacks = apiClass.getMethod(BuzzAPI.a(22697, -4948), Boolean.TYPE);
            this.setCheckEnabled = apiClass.getMethod(BuzzAPI.a(22718, 6724), String.class, Boolean.TYPE);
            this.setCheckPunishVL = apiClass.getMethod(BuzzAPI.a(22688, -7626), String.class, Integer.TYPE);
            this.setExempt = apiClass.getMethod(BuzzAPI.a(22699, 11115), UUID.class, Boolean.TYPE);
            this.setExempt2 = apiClass.getMethod(BuzzAPI.a(22703, 30852), Player.class, Boolean.TYPE);
            this.setAlerts = apiClass.getMethod(BuzzAPI.a(22695, -8062), UUID.class, Boolean.TYPE);
            this.setAlerts2 = apiClass.getMethod(BuzzAPI.a(22696, -32306), Player.class, Boolean.TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public native boolean checkEnabled(String check) throws InvocationTargetException, IllegalAccessException;

    public native int banVL(String check) throws InvocationTargetException, IllegalAccessException;

    public native boolean checkAutobans(String check) throws InvocationTargetException, IllegalAccessException;

    public native boolean doesAutoban() throws InvocationTargetException, IllegalAccessException;

    public native boolean doesSetbacks() throws InvocationTargetException, IllegalAccessException;

    public native boolean isExempted(UUID uuid) throws InvocationTargetException, IllegalAccessException;

    public native boolean isExempted(Player player) throws InvocationTargetException, IllegalAccessException;

    public native boolean hasAlerts(UUID uuid) throws InvocationTargetException, IllegalAccessException;

    public native boolean hasAlerts(Player player) throws InvocationTargetException, IllegalAccessException;

    public native void setAutobans(boolean autobans) throws InvocationTargetException, IllegalAccessException;

    public native void setSetbacks(boolean setbacks) throws InvocationTargetException, IllegalAccessException;

    public native void setCheckEnabled(String check, boolean checkEnabled) throws InvocationTargetException, IllegalAccessException;

    public native void setCheckPunishVL(String check, int punishVL) throws InvocationTargetException, IllegalAccessException;

    public native void setExempt(UUID uuid, boolean exempt) throws InvocationTargetException, IllegalAccessException;

    public native void setExempt(Player player, boolean exempt) throws InvocationTargetException, IllegalAccessException;

    public native void setAlerts(UUID uuid, boolean alerts) throws InvocationTargetException, IllegalAccessException;

    public native void setAlerts(Player player, boolean alerts) throws InvocationTargetException, IllegalAccessException;

    static native void $jnicClinit();

    private static native String a(int index, int key);

    static {
        // Extract the bundled native library for this platform and load it
        boolean is64Bit = System.getProperty("os.arch").contains("64");
        String osName = System.getProperty("os.name").toLowerCase();
        String libraryPath = null;
        if (osName.contains("win") && is64Bit) {
            libraryPath = "/dev/jnic/lib/9760a717-97fe-4988-a36e-10c137ee95d8.dat";
        }
        if (osName.contains("lin") && is64Bit) {
            libraryPath = "/dev/jnic/lib/406a2cdc-0ed5-4acd-9f0f-b98e9db82f07.dat";
        }
        // Only 64-bit Windows and Linux have a bundled library. Anything else fails class
        // initialisation, so every later use of BuzzAPI fails too.
        if (libraryPath == null) {
            throw new RuntimeException("Failed to load");
        }
        File tempFile;
        try {
            tempFile = File.createTempFile("lib", null);
            // Marked for deletion when the JVM exits, so each run extracts a fresh copy.
            tempFile.deleteOnExit();
            if (!tempFile.exists()) {
                throw new IOException();
            }
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("Failed to create temp file");
        }
        // Copies in 2048-byte chunks and writes only the bytes read. For example, a 5000-byte
        // library goes out as 2048, 2048 and 904 bytes.
        byte[] buffer = new byte[2048];
        try {
            InputStream input = BuzzAPI.class.getResourceAsStream(libraryPath);
            Throwable inputError = null;
            try {
                OutputStream output = new FileOutputStream(tempFile);
                Throwable outputError = null;
                try {
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                } catch (Throwable t) {
                    outputError = t;
                    throw t;
                } finally {
                    // Output is closed before input. A close failure after an earlier error is
                    // attached as suppressed rather than replacing that error.
                    if (output != null) {
                        if (outputError != null) {
                            try {
                                output.close();
                            } catch (Throwable t) {
                                outputError.addSuppressed(t);
                            }
                        } else {
                            output.close();
                        }
                    }
                }
            } catch (Throwable t) {
                inputError = t;
                throw t;
            } finally {
                if (input != null) {
                    if (inputError != null) {
                        try {
                            input.close();
                        } catch (Throwable t) {
                            inputError.addSuppressed(t);
                        }
                    } else {
                        input.close();
                    }
                }
            }
        } catch (IOException e) {
            // Only I/O errors become UnsatisfiedLinkError; other throwables from the copy
            // propagate unchanged.
            throw new UnsatisfiedLinkError("Failed to copy file: " + e.getMessage());
        }
        // System.load needs an absolute path. It must run before $jnicClinit and before any native
        // method, including the ones the constructor calls.
        System.load(tempFile.getAbsolutePath());
        $jnicClinit();
    }
}
