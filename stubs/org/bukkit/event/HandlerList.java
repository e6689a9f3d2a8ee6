// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

// The host's registered event handlers: each @EventHandler method with one Event parameter of a registered listener.
public class HandlerList {
    private static final List<Registration> handlers = new ArrayList<>();

    private record Registration(Plugin plugin, Listener listener, Method method) {
    }

    public static synchronized void register(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            if (!method.isBridge() && method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Registration(plugin, listener, method));
            }
        }
    }

    // runs every handler whose parameter type takes the event; an exception from one is logged and the others still run
    public static void call(Event event) {
        List<Registration> current;
        synchronized (HandlerList.class) {
            current = new ArrayList<>(handlers);
        }
        for (Registration registration : current) {
            if (!registration.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                registration.method().invoke(registration.listener(), event);
            } catch (InvocationTargetException e) {
                registration.plugin().getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + registration.plugin().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized void unregisterAll() {
        handlers.clear();
    }

    public static synchronized void unregisterAll(Listener listener) {
        handlers.removeIf(registration -> registration.listener() == listener);
    }

    public static synchronized void unregisterAll(Plugin plugin) {
        handlers.removeIf(registration -> registration.plugin() == plugin);
    }
}
