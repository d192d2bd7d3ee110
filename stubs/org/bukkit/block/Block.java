// Stand-in for a Bukkit block: its place and its type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	World _world;
	int _x, _y, _z;
	Material _type = Material.AIR;

	public Block(World world, int x, int y, int z) { _world = world; _x = x; _y = y; _z = z; }
	public World getWorld() { return _world; }
	public int getX() { return _x; }
	public int getY() { return _y; }
	public int getZ() { return _z; }
	public Material getType() { return _type; }
	/**
	 * No physics here; Bukkit's setType applies physics by default.
	 */
	public void setType(Material type) { _type = type; }
	public Location getLocation() { return new Location(_world, _x, _y, _z); }
}
