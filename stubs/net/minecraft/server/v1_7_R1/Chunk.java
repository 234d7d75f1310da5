// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package net.minecraft.server.v1_7_R1;

/**
 * 16 x 256 x 16 blocks in 16 sections, made when a block is first set in them.
 */
public class Chunk {
	public int[] b = new int[256], heightMap = new int[256];
	public final World world;
	public final int locX, locZ;
	/** Set when the chunk was changed. */
	public boolean n;
	private final ChunkSection[] sections = new ChunkSection[16];

	public Chunk(World world, int x, int z) {
		this.world = world;
		locX = x;
		locZ = z;
	}

	public ChunkSection[] i() {
		return sections;
	}

	public Block getType(int x, int y, int z) {
		ChunkSection section = sections[y >> 4];
		return section == null ? Blocks.AIR : section.getTypeId(x, y & 15, z);
	}

	public int getData(int x, int y, int z) {
		ChunkSection section = sections[y >> 4];
		return section == null ? 0 : section.getData(x, y & 15, z);
	}

	/** The stand-in has no light. */
	public void initLighting() {
	}

	/** The tile entity at a spot; the stand-in keeps none. */
	public TileEntity e(int x, int y, int z) {
		return null;
	}
}
