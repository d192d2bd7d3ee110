// Stand-in for Bukkit's BlockPlaceEvent: fired once a player has placed a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class BlockPlaceEvent extends Event {
	Block _block;
	Player _player;

	public BlockPlaceEvent(Block block, Player player) { _block = block; _player = player; }
	public Block getBlockPlaced() { return _block; }
	public Player getPlayer() { return _player; }
}
