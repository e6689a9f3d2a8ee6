/*
 * Loads a class by name through the loader plugin's class loader, creates one instance of it, and
 * tries to look up seventeen of its public methods, keeping each as a Method field. Every public
 * method here then calls its matching Method on that instance. Arguments are passed straight
 * through, and for queries the returned Boolean or Integer is unboxed. The constructor must finish
 * before any call, because the calls use only the fields it fills. Class and method names come
 * from a, each chosen by an index and key pair.
 */
package org.syronex.anticheat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.syronex.loader.LoaderPlugin;

/**
 * Holds the reflected API object and its methods. The public API methods invoke their reflected
 * Method on the API object.
 */
public class BuzzAPI {
    /**
     * The single instance that every reflective call below is invoked on.
     */
    private Object api;

    /**
     * Each Method field backs one public method of this class; the ByPlayer fields serve the
     * Player overloads, while their unsuffixed partners take a UUID.
     */
    private Method checkEnabled;
    private Method banVL;
    private Method checkAutobans;
    private Method doesAutoban;
    private Method doesSetbacks;
    private Method isExempted;
    private Method isExemptedByPlayer;
    private Method hasAlerts;
    private Method hasAlertsByPlayer;
    private Method setAutobans;
    private Method setSetbacks;
    private Method setCheckEnabled;
    private Method setCheckPunishVL;
    private Method setExempt;
    private Method setExemptByPlayer;
    private Method setAlerts;
    private Method setAlertsByPlayer;

    public static boolean enabled = false;

    // Accessed from the native library, so the names must stay as they are
    private static String[] a;
    private static String[] b;

    public BuzzAPI() {
        try {
            // getConstructor finds only a public no-argument constructor, and newInstance runs it
            // once for this wrapper.
            Class apiClass = LoaderPlugin.getInstance().getClazzLoader().loadClass(BuzzAPI.a(22690, -25084));
            this.api = apiClass.getConstructor().newInstance();
            // getMethod matches by name and exact parameter types, and finds only public methods,
            // inherited ones included.
            this.checkEnabled = apiClass.getMethod(BuzzAPI.a(22698, 27137), String.class);
            this.banVL = apiClass.getMethod(BuzzAPI.a(22719, -14456), String.class);
            this.checkAutobans = apiClass.getMethod(BuzzAPI.a(22692, 9271), String.class);
            this.doesAutoban = apiClass.getMethod(BuzzAPI.a(22693, 11751));
            this.doesSetbacks = apiClass.getMethod(BuzzAPI.a(22694, 19901));
            this.isExempted = apiClass.getMethod(BuzzAPI.a(22702, 29074), UUID.class);
            this.isExemptedByPlayer = apiClass.getMethod(BuzzAPI.a(22700, -22118), Player.class);
            this.hasAlerts = apiClass.getMethod(BuzzAPI.a(22691, 832), UUID.class);
            this.hasAlertsByPlayer = apiClass.getMethod(BuzzAPI.a(22689, -4162), Player.class);
            // Boolean.TYPE asks for a primitive boolean parameter, so a target declared with a
            // Boolean wrapper would not match.
            this.setAutobans = apiClass.getMethod(BuzzAPI.a(22701, 13665), Boolean.TYPE);
            this.setSetbacks = apiClass.getMethod(BuzzAPI.a(22697, -4948), Boolean.TYPE);
            this.setCheckEnabled = apiClass.getMethod(BuzzAPI.a(22718, 6724), String.class, Boolean.TYPE);
            this.setCheckPunishVL = apiClass.getMethod(BuzzAPI.a(22688, -7626), String.class, Integer.TYPE);
            this.setExempt = apiClass.getMethod(BuzzAPI.a(22699, 11115), UUID.class, Boolean.TYPE);
            this.setExemptByPlayer = apiClass.getMethod(BuzzAPI.a(22703, 30852), Player.class, Boolean.TYPE);
            this.setAlerts = apiClass.getMethod(BuzzAPI.a(22695, -8062), UUID.class, Boolean.TYPE);
            this.setAlertsByPlayer = apiClass.getMethod(BuzzAPI.a(22696, -32306), Player.class, Boolean.TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * invoke returns Object and the cast unboxes it, so a null return from the target throws
     * NullPointerException here; exceptions thrown by the target arrive wrapped in
     * InvocationTargetException.
     */
    public boolean checkEnabled(String check) throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.checkEnabled.invoke(this.api, check);
    }

    public int banVL(String check) throws InvocationTargetException, IllegalAccessException {
        return (Integer) this.banVL.invoke(this.api, check);
    }

    public boolean checkAutobans(String check) throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.checkAutobans.invoke(this.api, check);
    }

    public boolean doesAutoban() throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.doesAutoban.invoke(this.api);
    }

    public boolean doesSetbacks() throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.doesSetbacks.invoke(this.api);
    }

    /**
     * The UUID and Player overloads route to separate Method fields that were looked up with
     * different parameter types.
     */
    public boolean isExempted(UUID uuid) throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.isExempted.invoke(this.api, uuid);
    }

    public boolean isExempted(Player player) throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.isExemptedByPlayer.invoke(this.api, player);
    }

    public boolean hasAlerts(UUID uuid) throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.hasAlerts.invoke(this.api, uuid);
    }

    public boolean hasAlerts(Player player) throws InvocationTargetException, IllegalAccessException {
        return (Boolean) this.hasAlertsByPlayer.invoke(this.api, player);
    }

    public void setAutobans(boolean autobans) throws InvocationTargetException, IllegalAccessException {
        // The boolean is boxed for invoke and unwrapped back to the primitive parameter; any
        // return value is dropped.
        this.setAutobans.invoke(this.api, autobans);
    }

    public void setSetbacks(boolean setbacks) throws InvocationTargetException, IllegalAccessException {
        this.setSetbacks.invoke(this.api, setbacks);
    }

    public void setCheckEnabled(String check, boolean checkEnabled) throws InvocationTargetException, IllegalAccessException {
        this.setCheckEnabled.invoke(this.api, check, checkEnabled);
    }

    public void setCheckPunishVL(String check, int punishVL) throws InvocationTargetException, IllegalAccessException {
        this.setCheckPunishVL.invoke(this.api, check, punishVL);
    }

    public void setExempt(UUID uuid, boolean exempt) throws InvocationTargetException, IllegalAccessException {
        this.setExempt.invoke(this.api, uuid, exempt);
    }

    public void setExempt(Player player, boolean exempt) throws InvocationTargetException, IllegalAccessException {
        this.setExemptByPlayer.invoke(this.api, player, exempt);
    }

    public void setAlerts(UUID uuid, boolean alerts) throws InvocationTargetException, IllegalAccessException {
        this.setAlerts.invoke(this.api, uuid, alerts);
    }

    public void setAlerts(Player player, boolean alerts) throws InvocationTargetException, IllegalAccessException {
        this.setAlertsByPlayer.invoke(this.api, player, alerts);
    }

    /**
     * Runs once from the static initializer when the class is first initialized; its body is
     * empty.
     */
    static void $jnicClinit() {
    }

    /**
     * Ignores both arguments and returns the same constant on every call, so every lookup in the
     * constructor receives the same name.
     */
    private static String a(int index, int key) {
        // The string table lived in the missing native library.
        return "";
    }

    static {
        $jnicClinit();
    }
}
