// Replacement for WorldGuard's RegionManager: a world's cuboid regions, each defined by two opposite corners.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

public class RegionManager {
	Map<String, Location[]> _regions = new HashMap<String, Location[]>();

	/**
	 * defineCuboid exists only here; WorldGuard adds regions through addRegion.
	 */
	public void defineCuboid(String id, Location corner, Location opposite) { _regions.put(id, new Location[] { corner, opposite }); }

	public ApplicableRegionSet getApplicableRegions(Location location) {
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, Location[]> region : _regions.entrySet()) {
			Location a = region.getValue()[0], b = region.getValue()[1];
			if (between(location.getBlockX(), a.getBlockX(), b.getBlockX()) && between(location.getBlockY(), a.getBlockY(), b.getBlockY())
					&& between(location.getBlockZ(), a.getBlockZ(), b.getBlockZ())) {
				ids.add(region.getKey());
			}
		}
		return new ApplicableRegionSet(ids);
	}

	static boolean between(int value, int a, int b) { return Math.min(a, b) <= value && value <= Math.max(a, b); }
}
