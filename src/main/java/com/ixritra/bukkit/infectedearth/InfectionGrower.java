package com.ixritra.bukkit.infectedearth;

import com.ixritra.bukkit.infectedearth.util.AbortableBlockHandler;
import com.ixritra.bukkit.infectedearth.util.BlockIter;
import com.ixritra.bukkit.infectedearth.util.BoolHolder;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Grows one infection group by at most one block per step. It converts a single infectable
 * neighbour of a randomly chosen edge block.
 */
public class InfectionGrower {
	/**
	 * Static, so every grower shares it, and each constructor overwrites it with its own source
	 * block's type.
	 */
	static Material _material;
	static Random _rnd = new Random();
	protected static void setSeed(long seed) { _rnd.setSeed(seed); }
	int _growToSize = 0;
	
	
	World _world;
	Block _sourceBlock;
	int _minDepth;

	
	InfectionGrower(World world, Block block) {
		_world = world;
		_sourceBlock = block;
		_material = block.getType();
	}

	void debug(String s) {
	}


	
	void setMaxGrowth(int n) {
		_growToSize = n;
	}

	void setMinDepth(int y) {
		_minDepth = y;
	}
	
	/**
	 * Returns with nothing changed if the group is empty, already holds at least _growToSize
	 * blocks, or has no infectable neighbour. With _growToSize at 0 it never grows.
	 */
	void step() {
		Set<Block> infected = BlockIter.groupOfLikeBlocks(_world, _sourceBlock, Short.MAX_VALUE);
		debug("" + infected.size() + " infected blocks in chunk");
		if (infected.size() == 0) { return; }
		
		// we don't start growing again until the blob is shrunk back down again
		if (infected.size() >= _growToSize) { return; }

		List<Block> growthCandidates = blocksWithLiberties(infected);
		if (growthCandidates.size() <= 0) { return; }
		
		int max = growthCandidates.size();
		int idx = max > 0 ? _rnd.nextInt(max) : 0;
		Block growthSource = growthCandidates.get(idx);
		growBlock(growthSource);
	}
	
	List<Block> blocksWithLiberties(Set<Block> blocks) {
		List<Block> results = new ArrayList<Block>();
		for (Block block : blocks) {
			if (isGrowable(block)) {
				results.add(block);
			}
		}
		return results;
	}

	/**
	 * True as soon as one of the 26 neighbours can be infected; the scan stops there.
	 */
	boolean isGrowable(Block block) {
		final BoolHolder infectableFound = new BoolHolder();
		
		BlockIter.blockNeighborsDo(_world, block, new AbortableBlockHandler() {

			@Override
			public boolean handleMore(Block block) {
				if (canInfect(block)) {
					infectableFound.beTrue();
					return false;
				}
				return true;
			}
		});
		
		return infectableFound.value();
	}

	/**
	 * Converts at most one neighbour: the first infectable one outside every WorldGuard region. If
	 * all candidates lie in regions, nothing changes this step.
	 */
	void growBlock(Block block) {
		BlockIter.blockNeighborsDo(_world, block, new AbortableBlockHandler() {

			@Override
			public boolean handleMore(Block block) {
				if (canInfect(block)) {
					if (isInWGRegion(block.getLocation())) {
						return true;
					}
					debug("infecting " + block.getX() + "," + block.getZ() + "," + block.getY());
					block.setType(_material);
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * Any applicable region counts, whatever its flags.
	 */
	private boolean isInWGRegion(Location location) {
	    RegionManager regions = WGBukkit.getRegionManager(location.getWorld());
	    ApplicableRegionSet applicable = regions.getApplicableRegions(location);
	    
	    if (applicable == null || applicable.size() <= 0) { return false; }
	    else { return true; }
	}

	/**
	 * Nothing below _minDepth is infected. Air and blocks already of the material are skipped too.
	 */
	boolean canInfect(Block block) {
		if (block.getY() < _minDepth) { return false; }
		
		return (block.getType() != _material) && (block.getType() != Material.AIR);
	}

}
