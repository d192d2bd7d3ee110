// Stand-in for the Bukkit server: loads a plug-in from its plugin.yml, dispatches commands, and holds the plug-in manager and scheduler.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	PluginManager _pluginManager = new PluginManager();
	BukkitScheduler _scheduler = new BukkitScheduler();
	Map<String, Command> _commands = new HashMap<String, Command>();

	public PluginManager getPluginManager() { return _pluginManager; }
	public BukkitScheduler getScheduler() { return _scheduler; }
	public Command getCommand(String name) { return _commands.get(name); }

	public JavaPlugin loadPlugin(File dataFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>)description.get("commands")).keySet()) {
			_commands.put((String)name, new Command((String)name));
		}
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String)description.get("name"), dataFolder);
		plugin.onEnable();
		return plugin;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// An unknown command name throws NullPointerException here, unlike Bukkit, which returns
		// false.
		return _commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
