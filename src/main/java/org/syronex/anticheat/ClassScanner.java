package org.syronex.anticheat;

import java.util.LinkedHashSet;
import java.util.Set;

import org.atteo.classindex.ClassIndex;

/**
 * Finds the plug-in's classes through the class index written at compile time.
 */
public final class ClassScanner {

    private ClassScanner() {
    }

    public static <T> Iterable<Class<? extends T>> findSubclasses(final Class<T> type, final ClassLoader loader) {
        return ClassIndex.getSubclasses(type, loader);
    }

    public static Set<Class<?>> getSubclasses(final Class<?> type, final ClassLoader loader) {
        final Set<Class<?>> classes = new LinkedHashSet<>();
        ClassIndex.getSubclasses(type, loader).forEach(classes::add);
        return classes;
    }
}
