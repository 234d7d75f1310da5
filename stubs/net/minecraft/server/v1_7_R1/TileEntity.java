// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

public class TileEntity {
	/** Updates what the tile entity knows of its block; the stand-in's have nothing to update. */
	public void u() {
	}
}
