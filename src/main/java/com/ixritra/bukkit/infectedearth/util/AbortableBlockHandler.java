package com.ixritra.bukkit.infectedearth.util;

import org.bukkit.block.Block;

/**
 * Returning false from handleMore stops the iteration after this block.
 */
public interface AbortableBlockHandler {
	public boolean handleMore(Block block);
}
