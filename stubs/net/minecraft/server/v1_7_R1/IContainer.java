// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

public interface IContainer {
	/** Makes the block's tile entity. */
	TileEntity a(World world, int data);
}
