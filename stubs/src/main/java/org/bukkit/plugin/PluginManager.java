// Stand-in for the Paper API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * The plugin argument is ignored in this stub, unlike Paper, which ties each registered
     * listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    // host: calls the handlers that take the event.
    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event)
                        && !(handler.ignoreCancelled() && event.isCancelled())) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
