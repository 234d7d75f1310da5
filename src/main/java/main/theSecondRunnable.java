package main;

import interpreter.Builder;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs every tick, building one batch of faces each time, so a large model does not freeze the
 * server.
 */
public class theSecondRunnable extends BukkitRunnable {
	Builder builder;

	public theSecondRunnable(Builder builder) {
		this.builder = builder;
	}

	public void run() {
		builder.create();
		if (builder.start >= builder.otp.f.size()) {
			cancel();
			System.out.println("done: " + builder.start + " faces");
		}
	}
}
