package com.ixritra.bukkit.infectedearth;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Keeps infection groups in memory, keyed by source block position. Each timer run grows every
 * group by one step.
 */
public class Plugin extends JavaPlugin implements CommandExecutor, Listener {
	final static int TICKS_PER_SEC = 20;

	final static String CFG_ROOT = "infected earth.";
	final static String VALUE_GROW_PHASE_SECONDS = "seconds between growth phases";
	final static String VALUE_MAX_GROUP_SIZE = "max group size";
	final static String VALUE_AVG_GROUP_SIZE = "average group size";
	final static String VALUE_GROUP_SIZE_STDDEV = "group size std deviation";
	final static String VALUE_MATERIAL = "material";
	final static String VALUE_MIN_DEPTH = "min depth to infect";

	class GroupInfo { Block sourceBlock; int maxSize; }
	volatile boolean paused = false;
	BukkitTask growthTask;
	Map<String, GroupInfo> groups = new HashMap<String, GroupInfo>(); // blockkey -> GroupInfo
	Random rng = new Random();
	


	
	@Override
	public void onEnable() {
		loadConfig();
		getCommand("infectedearth").setExecutor(this);
		registerEvents();
		startTask();
	}
	
	@Override
	public void onDisable() {
		stopTask();
		unregisterEvents();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!command.getName().equalsIgnoreCase("infectedearth")) { return false; }

		// Console and other non-player senders skip the permission check. Players need the "admin"
		// node.
		if (sender instanceof Player) {
			Player player = (Player)sender;
			if (!hasPerm(player, "admin")) {
				return false;
			}
		}
		
		if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			reloadConfig();
			// Restarting picks up a changed growth interval from the reloaded config.
			startTask();
			return true;				
		}

		if (args.length > 0 && args[0].equalsIgnoreCase("reset")) {
			// Only forgets the groups; blocks already converted stay in the world.
			groups.clear();
			return true;				
		}

		return true;
	}
	
	boolean hasPerm(Player player, String perm) {
	    // The node is the lowercased plugin name, a dot, then the suffix.
	    return player.hasPermission(getName().toLowerCase() + "." + perm);
	}
	
	private void debug(String msg) {
		getLogger().fine(msg);
	}
	private void info(String msg) {
		getLogger().info(msg);
	}

	/**
	 * Registers this plugin's event listeners, called from onEnable
	 */
	void registerEvents() {
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	
	
	Material getMaterial() {
		String materialName = getConfig().getString(CFG_ROOT + VALUE_MATERIAL, "obsidian");
		// An unrecognised name gives null, so no placed or broken block matches and no group
		// starts.
		return Material.matchMaterial(materialName);
	}
	
	/**
	 * Starts a new infection group when a permitted player places the infection material
	 * 
	 * @param event
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent event) {
		// The material is read from config on every event, so a reload applies at once.
		if (event.getBlockPlaced().getType() != getMaterial()) { return; }
		if (!hasPerm(event.getPlayer(), "place")) { return; }

		createGroup(event.getPlayer(), event.getBlockPlaced());
	}
	
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		// Only breaking a source block removes its group. Breaking other infected blocks shrinks
		// the blob, so growth resumes from the source.
		if (event.getBlock().getType() != getMaterial()) { return; }
		
		tryDestroyGroup(event.getPlayer(), event.getBlock());
	}

	
	void createGroup(final Player player, final Block block) {
		// The size is drawn before the duplicate check. A repeat at the same key keeps the earlier
		// size.
		final int groupSize = randomGroupSize();
		if (groups.containsKey(blockKey(block))) { return; }
		
		String playerInfo = player.getDisplayName() + "[" + player.getUniqueId() + "]";
		String coordinates = block.getX() + "," + block.getZ();
		info("player " + playerInfo + " infected " + coordinates + " to grow size " + groupSize);
		
		GroupInfo group = new GroupInfo();
		group.sourceBlock = block;
		group.maxSize = groupSize;
		groups.put(blockKey(block), group);
	}

	
	/**
	 * Draws from a normal distribution. Example: average 40, deviation 5, gaussian 1.3 gives
	 * (int)46.5 = 46. Values above max clamp to max; zero or less gives 0, a group that never
	 * grows.
	 */
	private int randomGroupSize() {
		int maxGroupSize = getConfig().getInt(CFG_ROOT + VALUE_MAX_GROUP_SIZE, 60);
		int avgGroupSize = getConfig().getInt(CFG_ROOT + VALUE_AVG_GROUP_SIZE, 40);
		double stdDev = getConfig().getDouble(CFG_ROOT + VALUE_GROUP_SIZE_STDDEV, 5.0);
		
		double rnd = rng.nextGaussian();
		double deviation = rnd * stdDev;
		int groupSize = (int)(avgGroupSize + deviation);
		if (groupSize > maxGroupSize) { groupSize = maxGroupSize; }
		else if (groupSize <= 0) { groupSize = 0; }
		return groupSize;
	}
	
	
	void tryDestroyGroup(final Player player, final Block block) {
		groups.remove(blockKey(block));
	}

	
	
	void loadConfig() {
		saveDefaultConfig();
		reloadConfig();
	}

	void unregisterEvents() {
		HandlerList.unregisterAll(this);
	}
	
	
	/**
	 * runTaskTimer runs this on the server thread, the same thread as the event handlers that edit
	 * the map.
	 */
	private void growAllGroups() {
		for (Map.Entry<String, GroupInfo> groupEntry : groups.entrySet()) {
			GroupInfo group = groupEntry.getValue();
			growGroup(group);
		}
	}


	private String blockKey(Block block) {
		return block.getWorld() + "/" + block.getX() + "/" + block.getY() + "/" + block.getZ();
	}
	

	private void growGroup(GroupInfo group) {
		Block source = group.sourceBlock;
		// A fresh grower each run, so no growth state survives between runs.
		InfectionGrower grower = new InfectionGrower(source.getWorld(), source);
		
		grower.setMaxGrowth(group.maxSize);
		grower.setMinDepth(getConfig().getInt(CFG_ROOT + VALUE_MIN_DEPTH, 50));
		grower.step();
	}

	private void startTask() {
		// Cancels any previous timer so a reload never leaves two running.
		stopTask();

		// Seconds to ticks at 20 per second, truncated. The default 20 s gives 400 ticks; 0.52 s
		// gives 10.
		int ticks = (int)(TICKS_PER_SEC * getConfig().getDouble(CFG_ROOT + VALUE_GROW_PHASE_SECONDS, 20));
		growthTask = getServer().getScheduler().runTaskTimer(this, new Runnable() {
			public void run() {
				if (paused) { return; }

				long start = System.currentTimeMillis();
				growAllGroups();
				long stop = System.currentTimeMillis();
				long delta = stop - start;
				// 50 ms is one full tick at 20 ticks per second.
				if (delta >= 50) {
					info("!! growth took " + delta + "ms");
				}
			}
		}, ticks, ticks);
	}

	/**
	 * Does nothing when no task is running.
	 */
	private void stopTask() {
		if (growthTask != null) {
			growthTask.cancel();
			growthTask = null;
			
		}
	}


}
