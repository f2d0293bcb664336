// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Hands each event to every @EventHandler whose parameter accepts it, lowest priority first. */
public class PluginManager {
    private final Logger logger;
    private final Map<EventPriority, List<Map.Entry<Listener, Method>>> handlers = new EnumMap<EventPriority, List<Map.Entry<Listener, Method>>>(EventPriority.class);

    public PluginManager(Logger logger) {
        this.logger = logger;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored here; Bukkit ties each handler to it and refuses
        // registration from a plug-in that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.computeIfAbsent(handler.priority(), p -> new ArrayList<Map.Entry<Listener, Method>>()).add(new SimpleEntry<Listener, Method>(listener, method));
            }
        }
    }

    public void callEvent(Object event) {
        for (List<Map.Entry<Listener, Method>> list : handlers.values()) {
            for (Map.Entry<Listener, Method> handler : list) {
                if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getName(), e.getCause() == null ? e : e.getCause());
                }
            }
        }
    }
}
