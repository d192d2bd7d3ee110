// Stand-in for Bukkit's HandlerList: the registered listeners, each with the plug-in manager it was registered with.
package org.bukkit.event;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public class HandlerList {
	public static Map<Listener, PluginManager> registered = new HashMap<Listener, PluginManager>();

	public static void unregisterAll(Listener listener) { registered.remove(listener); }
}
