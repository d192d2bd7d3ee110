// Stand-in for Bukkit's PluginManager: registers listeners and hands each event to their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public void registerEvents(Listener listener, JavaPlugin plugin) { HandlerList.registered.put(listener, this); }

	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, PluginManager> entry : HandlerList.registered.entrySet()) {
			if (entry.getValue() != this) { continue; }
			for (Method method : entry.getKey().getClass().getMethods()) {
				// Handlers run in map order here and priority is ignored, unlike Bukkit, which
				// calls them by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(entry.getKey(), event);
				}
			}
		}
	}
}
