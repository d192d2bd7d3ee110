// Stand-in for Bukkit's BlockBreakEvent: fired when a player breaks a block, before it is removed.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class BlockBreakEvent extends Event {
	Block _block;
	Player _player;

	public BlockBreakEvent(Block block, Player player) { _block = block; _player = player; }
	public Block getBlock() { return _block; }
	public Player getPlayer() { return _player; }
}
