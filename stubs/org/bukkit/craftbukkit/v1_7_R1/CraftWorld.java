// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_7_R1;

import net.minecraft.server.v1_7_R1.ChunkSection;
import net.minecraft.server.v1_7_R1.WorldServer;

import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The Bukkit side of a world, writing into the same chunks as the server's side.
 */
public class CraftWorld implements World {
	private final WorldServer world;

	public CraftWorld(WorldServer world) {
		this.world = world;
	}

	public WorldServer getHandle() {
		return world;
	}

	public Block getBlockAt(int x, int y, int z) {
		return (type, data, applyPhysics) -> {
			ChunkSection[] sections = world.getChunkAt(x >> 4, z >> 4).i();
			if (sections[y >> 4] == null) {
				sections[y >> 4] = new ChunkSection(y >> 4 << 4, true);
			}
			sections[y >> 4].setTypeId(x & 15, y & 15, z & 15,
					net.minecraft.server.v1_7_R1.Block.e(type));
			sections[y >> 4].setData(x & 15, y & 15, z & 15, data);
			return true;
		};
	}
}
