// Stand-in for Bukkit's Location: a block's place in a world.
package org.bukkit;

public class Location {
	World _world;
	int _x, _y, _z;

	/**
	 * Int coordinates here; Bukkit's Location holds doubles and getBlockX floors them.
	 */
	public Location(World world, int x, int y, int z) { _world = world; _x = x; _y = y; _z = z; }
	public World getWorld() { return _world; }
	public int getBlockX() { return _x; }
	public int getBlockY() { return _y; }
	public int getBlockZ() { return _z; }
}
