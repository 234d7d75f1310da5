// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

public class Block {
	private static final Block[] byId = new Block[4096];
	public final int id;

	protected Block(int id) {
		this.id = id;
	}

	/** The one Block of an id. */
	public static Block e(int id) {
		if (byId[id] == null) {
			byId[id] = new Block(id);
		}
		return byId[id];
	}

	/** Hooks run when a block is broken, removed and placed; the stand-in's blocks do nothing. */
	public void f(World world, int x, int y, int z, int data) {
	}

	public void remove(World world, int x, int y, int z, Block block, int data) {
	}

	public void onPlace(World world, int x, int y, int z) {
	}
}
