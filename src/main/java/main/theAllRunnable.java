package main;

import interpreter.Builder;
import interpreter.OBJtoPNG;

import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Loads the model named by the command and starts theSecondRunnable, which builds it tick by
 * tick.
 */
public class theAllRunnable implements Runnable {
	/** Third argument "fast": blocks go straight into the chunks instead of through Bukkit. */
	public static boolean fast;

	Plugin plugin;
	Location pos;
	String[] args;

	public theAllRunnable(Plugin plugin, Location pos, String[] args) {
		this.plugin = plugin;
		this.pos = pos;
		this.args = args;
	}

	public void run() {
		fast = args.length > 2 && args[2].equals("fast");
		OBJtoPNG otp = new OBJtoPNG();
		try {
			otp.main(args);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		Builder builder = new Builder(pos.getWorld(), pos, otp);
		if (args.length > 1) {
			builder.size = OBJtoPNG.doubleFromString(args[1]);
		}
		builder.sec = new theSecondRunnable(builder);
		builder.sec.runTaskTimer(plugin, 0, 1);
	}
}
