// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** Runs one of the plug-in's commands; false shows its usage. */
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		return false;
	}
}
