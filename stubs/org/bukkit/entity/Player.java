// Stand-in for a Bukkit player: a display name, a UUID and the permissions granted to it.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String _name;
	UUID _id = UUID.randomUUID();
	List<String> _permissions;

	public Player(String name, String... permissions) { _name = name; _permissions = Arrays.asList(permissions); }
	public String getDisplayName() { return _name; }
	public UUID getUniqueId() { return _id; }
	/**
	 * Exact listed names only; Bukkit also weighs defaults and op status.
	 */
	public boolean hasPermission(String permission) { return _permissions.contains(permission); }
}
