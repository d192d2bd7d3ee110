/*
 * Drives the plug-in end to end on the stub server. load builds a stone cube, writes config.yml
 * and loads the plug-in. place fires a BlockPlaceEvent at one block. sizeAfterTicks ticks the
 * scheduler by hand, then measures the seed's group with BlockIter.
 */
package com.ixritra.bukkit.infectedearth;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ixritra.bukkit.infectedearth.util.BlockIter;
import com.sk89q.worldguard.bukkit.WGBukkit;

public class PluginTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	World world;
	File dataFolder;
	Plugin plugin;
	Player placer = new Player("placer", "infectedearth.place");

	// stone at x and z 0..4, y 48..52; with settings, a growth phase is a tick
	void load(String... settings) throws Exception {
		server = new Server();
		world = new World();
		for (int x = 0; x < 5; ++x) for (int y = 48; y < 53; ++y) for (int z = 0; z < 5; ++z) world.getBlockAt(x, y, z).setType(Material.STONE);
		dataFolder = folder.newFolder();
		// With no settings, no config.yml is written, so the plug-in must write the default one,
		// as the first test checks.
		if (settings.length > 0) writeConfig("seconds between growth phases: 0.05\n  " + String.join("\n  ", settings));
		plugin = (Plugin)server.loadPlugin(dataFolder);
	}

	void writeConfig(String settings) throws Exception {
		Files.write(new File(dataFolder, "config.yml").toPath(), ("infected earth:\n  " + settings).getBytes());
	}

	Block place(Material material, Player player) throws Exception {
		// Always the centre of the cube's top layer, so each call overwrites the previous
		// placement.
		Block block = world.getBlockAt(2, 52, 2);
		block.setType(material);
		server.getPluginManager().callEvent(new BlockPlaceEvent(block, player));
		return block;
	}

	int sizeAfterTicks(Block seed, int ticks) {
		for (int i = 0; i < ticks; ++i) server.getScheduler().tick();
		return BlockIter.groupOfLikeBlocks(world, seed).size();
	}

	@Test
	public void loadingWritesDefaultConfigAndRunsTimer() throws Exception {
		load();
		assertTrue(new File(dataFolder, "config.yml").exists());
		Block seed = place(Material.OBSIDIAN, placer);
		// 399 ticks leave the seed alone and the 400th adds one block, so the default phase is 400
		// ticks.
		assertEquals(1, sizeAfterTicks(seed, 399));
		assertEquals(2, sizeAfterTicks(seed, 1));
	}

	@Test
	public void permittedPlacementOfMaterialStartsGroupGrowingOneBlockAPhase() throws Exception {
		load("");
		// Placing stone, or obsidian by a guest who lacks infectedearth.place, starts no group.
		place(Material.STONE, placer);
		place(Material.OBSIDIAN, new Player("guest"));
		assertTrue(plugin.groups.isEmpty());
		Block seed = place(Material.OBSIDIAN, placer);
		assertEquals(2, sizeAfterTicks(seed, 1));
		assertEquals(3, sizeAfterTicks(seed, 1));
	}

	@Test
	public void growthTakesOnlySolidBlocksAtMinDepthOutsideRegions() throws Exception {
		load("min depth to infect: 51", "max group size: 1000", "average group size: 1000");
		// The region takes x 0..1 and min depth 51 keeps y 51..52, which leaves 3 × 2 × 5 = 30
		// stone blocks.
		WGBukkit.getRegionManager(world).defineCuboid("spawn", new Location(world, 0, 0, 0), new Location(world, 1, 255, 4));
		InfectionGrower.setSeed(1);
		// x 2..4, y 51..52, z 0..4
		assertEquals(30, sizeAfterTicks(place(Material.OBSIDIAN, placer), 300));
	}

	@Test
	public void groupStopsAtItsTargetSizeCappedAtMax() throws Exception {
		// A deviation of 0 makes the target exactly the average, 5; below, the max of 8 caps an
		// average of 100.
		load("average group size: 5", "group size std deviation: 0");
		assertEquals(5, sizeAfterTicks(place(Material.OBSIDIAN, placer), 50));
		// The old listener stays in the static HandlerList but is bound to the old PluginManager,
		// so it gets no events from this server.
		load("average group size: 100", "max group size: 8");
		assertEquals(8, sizeAfterTicks(place(Material.OBSIDIAN, placer), 50));
	}

	@Test
	public void breakingSeedEndsGroup() throws Exception {
		load("");
		Block seed = place(Material.OBSIDIAN, placer);
		assertEquals(2, sizeAfterTicks(seed, 1));
		server.getPluginManager().callEvent(new BlockBreakEvent(seed, placer));
		assertEquals(2, sizeAfterTicks(seed, 5));
	}

	@Test
	public void adminCommandsReloadAndReset() throws Exception {
		load("");
		Block seed = place(Material.OBSIDIAN, placer);
		writeConfig("seconds between growth phases: 0.1");
		// The new period, 0.1 s, is two ticks, so the seed grows only on the second tick after the
		// reload.
		assertTrue(server.dispatchCommand(new CommandSender() {}, "infectedearth reload"));
		assertEquals(1, sizeAfterTicks(seed, 1));
		assertEquals(2, sizeAfterTicks(seed, 1));
		// The player lacks infectedearth.admin, so the reset is refused and growth goes on.
		assertFalse(server.dispatchCommand(placer, "infectedearth reset"));
		assertEquals(3, sizeAfterTicks(seed, 2));
		assertTrue(server.dispatchCommand(new Player("admin", "infectedearth.admin"), "infectedearth reset"));
		assertEquals(3, sizeAfterTicks(seed, 4));
	}

	@Test
	public void disablingStopsTimerAndListener() throws Exception {
		load("");
		Block seed = place(Material.OBSIDIAN, placer);
		plugin.onDisable();
		assertEquals(1, sizeAfterTicks(seed, 5));
		plugin.groups.clear();
		place(Material.OBSIDIAN, placer);
		assertTrue(plugin.groups.isEmpty());
	}
}
