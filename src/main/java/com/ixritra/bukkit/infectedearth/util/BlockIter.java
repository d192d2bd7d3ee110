package com.ixritra.bukkit.infectedearth.util;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIter {
	
	/**
	 * Visits the whole 16x16 column for y 0 to 255, with x outermost and z innermost.
	 */
	public static void blocksInChunkDo(Chunk chunk, BlockHandler handler) {
		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 256; ++y) {
				for (int z = 0; z < 16; ++z) {
					Block block = chunk.getBlock(x, y, z);
					handler.handle(block);
				}
			}
		}
	}

	
	public static void blockNeighborsDo(World world, Block centerBlock, final BlockHandler blockHandler) {
		blockNeighborsDo(world, centerBlock, new AbortableBlockHandler() {

			@Override
			public boolean handleMore(Block block) {
				blockHandler.handle(block);
				return true;
			}
		});
	}
	
	static int[] PlusMinus = { -1, 0, 1 };
	/**
	 * Visits the 26 blocks of the surrounding 3x3x3 cube, skipping the centre. Stops when the
	 * handler returns false.
	 */
	public static void blockNeighborsDo(World world, Block block, AbortableBlockHandler handler) {
		for (int dx : PlusMinus) {
			for (int dy: PlusMinus) {
				for (int dz : PlusMinus) {
					int x = block.getX() + dx;
					int y = block.getY() + dy;
					int z = block.getZ() + dz;
					if (dx == 0 && dy == 0 && dz == 0) { continue; }
					
					Block neighbor = world.getBlockAt(x, y, z);
					boolean more = handler.handleMore(neighbor);
					if (! more) { return; }
				}
			}
		}
	}
	
	/**
	 * Breadth-first fill over the 26-neighbour cube, collecting blocks of the source's type. The
	 * size check runs once per layer, so the result can exceed max by a whole layer.
	 */
	public static Set<Block> groupOfLikeBlocks(final World world, final Block srcBlock, final short max) {
		final HashSet<Block> results = new HashSet<Block>();
		final HashSet<Block> nextBatch = new HashSet<Block>();
		final Material m = srcBlock.getType();
		
		nextBatch.add(srcBlock);
		
		while (nextBatch.size() > 0 && results.size() <= max) {
			results.addAll(nextBatch);
			// Copied so new finds can go into nextBatch while this layer is walked.
			HashSet<Block> currentBatch = (HashSet<Block>)nextBatch.clone();
			nextBatch.clear();
			
			for (Block block : currentBatch) {
				blockNeighborsDo(world, block, new BlockHandler() {
					@Override
					public void handle(Block ea) {
						if ((ea.getType() == m) && (! results.contains(ea))) {
							nextBatch.add(ea);
						}
					}
				});
			}
		}
		
		return results;
	}

	
	public static Set<Block> groupOfLikeBlocks(final World world, final Block srcBlock) {
		return groupOfLikeBlocks(world, srcBlock, Short.MAX_VALUE);
	}
}
