// Stand-in of the server (CraftBukkit 1.7.2), not the server: the example that runs the plug-in here.
package server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import net.minecraft.server.v1_7_R1.Block;
import net.minecraft.server.v1_7_R1.Blocks;
import net.minecraft.server.v1_7_R1.Chunk;
import net.minecraft.server.v1_7_R1.World;
import net.minecraft.server.v1_7_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Usage: RunServer obj [file] [size] [fast]. Prints how many blocks of each id:data stand in the
 * world, and the range of x, y and z that they fill.
 */
public class RunServer {

	public static void main(String[] args) throws Exception {
		Map<List<Integer>, String> blocks = blocks(run(args));
		Map<String, Integer> count = new TreeMap<>();
		int[] min = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE };
		int[] max = { Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
		for (Map.Entry<List<Integer>, String> e : blocks.entrySet()) {
			count.merge(e.getValue(), 1, Integer::sum);
			for (int i = 0; i < 3; i++) {
				min[i] = Math.min(min[i], e.getKey().get(i));
				max[i] = Math.max(max[i], e.getKey().get(i));
			}
		}
		count.forEach((block, n) -> System.out.println(block + "\t" + n));
		System.out.println(blocks.size() + " blocks" + (blocks.isEmpty() ? "" : " in x " + min[0]
				+ ".." + max[0] + ", y " + min[1] + ".." + max[1] + ", z " + min[2] + ".." + max[2]));
	}

	/**
	 * Creates plugin.yml's main class, has a player at 0 64 0 in a new world send the command
	 * args[0] with the rest of args, and ticks until no task is left.
	 */
	public static World run(String... args) throws Exception {
		Properties yml = new Properties();
		yml.load(RunServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main"))
				.getDeclaredConstructor().newInstance();
		WorldServer world = new WorldServer();
		Location at = new Location(new CraftWorld(world), 0, 64, 0);
		plugin.onCommand((Player) () -> at, new Command() {
		}, args[0], Arrays.copyOfRange(args, 1, args.length));
		while (BukkitRunnable.tick()) {
		}
		return world;
	}

	/** Every block that is not air, as id:data by its x, y and z. */
	public static Map<List<Integer>, String> blocks(World world) {
		Map<List<Integer>, String> ret = new HashMap<>();
		for (Chunk c : world.chunks.values()) {
			for (int i = 0; i < 65536; i++) {
				int x = i & 15, y = i >> 8, z = i >> 4 & 15;
				Block block = c.getType(x, y, z);
				if (block != Blocks.AIR) {
					ret.put(Arrays.asList(c.locX * 16 + x, y, c.locZ * 16 + z),
							block.id + ":" + c.getData(x, y, z));
				}
			}
		}
		return ret;
	}
}
