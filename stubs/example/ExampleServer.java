// Example that does the server's part on the Bukkit stand-in and sets the plug-in going.
package example;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

import com.ixritra.bukkit.infectedearth.util.BlockIter;

public class ExampleServer {
	static final int TICKS_PER_PHASE = 20 * 20; // 20 seconds between growth phases, 20 ticks a second

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		World world = new World();
		for (int x = 0; x < 8; ++x) {
			for (int y = 50; y < 55; ++y) {
				for (int z = 0; z < 8; ++z) { world.getBlockAt(x, y, z).setType(Material.STONE); }
			}
		}
		JavaPlugin plugin = server.loadPlugin(new File("target/example-server/plugins/InfectedEarth"));
		Block seed = world.getBlockAt(4, 54, 4);
		seed.setType(Material.OBSIDIAN);
		server.getPluginManager().callEvent(new BlockPlaceEvent(seed, new Player("Steve", "infectedearth.place")));
		for (int phase = 1; phase <= 4; ++phase) { growthPhase(server, world, seed, "phase " + phase); }
		server.dispatchCommand(new CommandSender() {}, "infectedearth reset");
		growthPhase(server, world, seed, "after reset");
		plugin.onDisable();
	}

	static void growthPhase(Server server, World world, Block seed, String name) {
		for (int tick = 0; tick < TICKS_PER_PHASE; ++tick) { server.getScheduler().tick(); }
		System.out.println(name + ": group of " + BlockIter.groupOfLikeBlocks(world, seed).size() + " blocks");
	}
}
