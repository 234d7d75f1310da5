// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

import java.util.Arrays;

/**
 * 16 x 16 x 16 blocks, each with a data value.
 */
public class ChunkSection {
	private final Block[] types = new Block[4096];
	private final int[] data = new int[4096];

	public ChunkSection(int y, boolean sky) {
		Arrays.fill(types, Blocks.AIR);
	}

	public Block getTypeId(int x, int y, int z) {
		return types[y << 8 | z << 4 | x];
	}

	public void setTypeId(int x, int y, int z, Block block) {
		types[y << 8 | z << 4 | x] = block;
	}

	public int getData(int x, int y, int z) {
		return data[y << 8 | z << 4 | x];
	}

	public void setData(int x, int y, int z, int value) {
		data[y << 8 | z << 4 | x] = value;
	}
}
