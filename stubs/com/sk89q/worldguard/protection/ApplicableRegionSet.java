// Replacement for WorldGuard's ApplicableRegionSet: the ids of the regions that hold a location.
package com.sk89q.worldguard.protection;

import java.util.List;

public class ApplicableRegionSet {
	List<String> _ids;

	public ApplicableRegionSet(List<String> ids) { _ids = ids; }
	public int size() { return _ids.size(); }
}
