/*
 * When the class loads, it collects the PlayerData constructor of each concrete AbstractCheck
 * subclass listed by the ClassIndex annotation index, searched through the plugin's class loader.
 * Each instance holds its own lists of checks and listeners and a CheckSet of prototypes, all
 * exposed through getters.
 */
package org.syronex.anticheat;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.atteo.classindex.ClassIndex;

public class CheckRegistry {
    /**
     * Shared by all instances and filled once by the static block below.
     */
    public static final List CHECK_CONSTRUCTORS = new ArrayList();

    public List getChecks() {
        return this.checks;
    }

    private final List checks = new ArrayList();

    public List getListeners() {
        return this.listeners;
    }

    public CheckSet getPrototypes() {
        return this.prototypes;
    }

    private final List listeners = new ArrayList();

    private final CheckSet prototypes = new CheckSet(null);

    private static Packet[] packets;

    public static Packet[] getPackets() {
        return packets;
    }

    static {
        ClassIndex.getSubclasses(AbstractCheck.class, AntiCheat.getInstance().getPlugin().getClazzLoader()).forEach(c -> {
            // Abstract classes are skipped because they cannot be instantiated.
            if (!Modifier.isAbstract(c.getModifiers())) {
                try {
                    // getConstructor finds only public constructors. A subclass without a public
                    // (PlayerData) constructor prints the stack trace and is left out of the list.
                    CHECK_CONSTRUCTORS.add(c.getConstructor(PlayerData.class));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
