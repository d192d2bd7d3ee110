// Stand-in for Bukkit's Chunk: the one member that BlockIter names.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
	Block getBlock(int x, int y, int z);
}
