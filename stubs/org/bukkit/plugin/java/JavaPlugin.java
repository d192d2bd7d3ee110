// Stand-in for Bukkit's JavaPlugin: what the server hands a plug-in, and its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	Server _server;
	String _name;
	File _configFile;
	FileConfiguration _config;

	public void init(Server server, String name, File dataFolder) { _server = server; _name = name; _configFile = new File(dataFolder, "config.yml"); }
	public void onEnable() {}
	public void onDisable() {}
	public String getName() { return _name; }
	public Server getServer() { return _server; }
	public Logger getLogger() { return Logger.getLogger(_name); }
	public Command getCommand(String name) { return _server.getCommand(name); }
	/**
	 * Null until reloadConfig runs, unlike Bukkit, which loads config.yml on the first call.
	 */
	public FileConfiguration getConfig() { return _config; }

	public void saveDefaultConfig() {
		try {
			_configFile.getParentFile().mkdirs();
			if (!_configFile.exists()) { Files.copy(getClass().getResourceAsStream("/config.yml"), _configFile.toPath()); }
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void reloadConfig() {
		// A missing file throws here, unlike Bukkit.
		try (InputStream in = Files.newInputStream(_configFile.toPath())) { _config = new FileConfiguration(new Yaml().load(in)); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
