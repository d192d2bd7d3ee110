// Replacement for WorldGuard's WGBukkit: one region manager a world.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WGBukkit {
	static Map<World, RegionManager> _managers = new HashMap<World, RegionManager>();

	public static RegionManager getRegionManager(World world) { return _managers.computeIfAbsent(world, key -> new RegionManager()); }
}
