// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

import java.util.HashMap;
import java.util.Map;

public class World {
	public WorldProvider worldProvider = new WorldProvider();
	public boolean isStatic, callingPlaceEvent;
	/** The chunks made so far, by their x and z. */
	public final Map<Long, Chunk> chunks = new HashMap<>();

	/** Makes the chunk on first use. */
	public Chunk getChunkAt(int x, int z) {
		return chunks.computeIfAbsent((long) x << 32 | (z & 0xFFFFFFFFL),
				k -> new Chunk(this, x, z));
	}

	/** Removes a tile entity; the stand-in keeps none, as none of its blocks is a container. */
	public void p(int x, int y, int z) {
	}

	public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
	}
}
