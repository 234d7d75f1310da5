// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A task of the scheduler. The stand-in's scheduler runs when tick() is called.
 */
public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static long now;
	private long next, period;

	/** Runs the task after delay ticks, then every period ticks. */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		next = now + delay;
		this.period = Math.max(period, 1);
		tasks.add(this);
		return this::cancel;
	}

	public void cancel() {
		tasks.remove(this);
	}

	/** Runs one tick of the scheduler; false once no task is left. */
	public static boolean tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.next <= now) {
				task.next += task.period;
				task.run();
			}
		}
		now++;
		return !tasks.isEmpty();
	}
}
