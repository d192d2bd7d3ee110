// Stand-in for a Bukkit world: one Block object a place, air until its type is set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	Map<String, Block> _blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		return _blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}
}
