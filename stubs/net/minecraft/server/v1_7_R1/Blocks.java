// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

public class Blocks {
	public static final Block AIR = Block.e(0);
}
