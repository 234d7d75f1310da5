// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package org.bukkit.scheduler;

public interface BukkitTask {
	void cancel();
}
