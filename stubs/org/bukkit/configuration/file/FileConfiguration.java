// Stand-in for Bukkit's FileConfiguration: a YAML file's values, read by dot-separated paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	Object _root;

	public FileConfiguration(Object root) { _root = root; }

	Object get(String path) {
		Object value = _root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
		}
		return value;
	}

	/**
	 * Any value's toString here; Bukkit gives def for a section.
	 */
	public String getString(String path, String def) { Object value = get(path); return value != null ? value.toString() : def; }
	public int getInt(String path, int def) { Object value = get(path); return value instanceof Number ? ((Number)value).intValue() : def; }
	public double getDouble(String path, double def) { Object value = get(path); return value instanceof Number ? ((Number)value).doubleValue() : def; }
}
