package main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * /obj [file] [size] [fast]: builds the model at the player's position.
 */
public class Main extends JavaPlugin {

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			return false;
		}
		new theAllRunnable(this, ((Player) sender).getLocation(), args).run();
		return true;
	}
}
