package com.ixritra.bukkit.infectedearth.util;

import org.bukkit.block.Block;

/**
 * Called for every visited block; it cannot stop the iteration early.
 */
public interface BlockHandler {
	public void handle(Block block);
}
