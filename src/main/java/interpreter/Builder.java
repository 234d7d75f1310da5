/*
 * Turns the faces parsed by an OBJtoPNG into blocks in a World, placed relative to a start block
 * and scaled by size. Each call to create hands up to 100 faces to face. face sweeps each triangle
 * as a fan of lines toward its third corner and calls buildBlock along them. buildBlock converts a
 * point to block coordinates, takes the id and data from the face's texture pixel or plain
 * material, and writes through setBlockFast. The scratch fields are static, so every Builder
 * shares them.
 */
package interpreter;

import java.awt.Color;

import main.theAllRunnable;
import main.theSecondRunnable;

import net.minecraft.server.v1_7_R1.Block;
import net.minecraft.server.v1_7_R1.BlockContainer;
import net.minecraft.server.v1_7_R1.Blocks;
import net.minecraft.server.v1_7_R1.Chunk;
import net.minecraft.server.v1_7_R1.ChunkSection;
import net.minecraft.server.v1_7_R1.IContainer;
import net.minecraft.server.v1_7_R1.TileEntity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;

public class Builder {
	public OBJtoPNG otp;
	public theSecondRunnable sec;
	public World w;
	public int x0, y0, z0;
	/**
	 * Blocks per model unit: coordinates are multiplied by size and truncated, so 0.2 puts five
	 * model units in one block.
	 */
	public double size = 0.2;
	public int start = 0;

	public Builder(World world, Location pos, OBJtoPNG converter) {
		this.w = world;
		this.otp = converter;
		x0 = pos.getBlockX();
		y0 = pos.getBlockY();
		z0 = pos.getBlockZ();
	}

	public static int count = 0;

	/**
	 * Builds the next batch of faces, from start on.
	 */
	public void create() {
		// start stays at the first unbuilt face, so repeated calls walk the list: 250 faces take
		// three calls, and later calls do nothing.
		for (int end = Math.min(start + 100, otp.f.size()); start < end; start++) {
			Face f = otp.f.get(start);
			face(f.a, f.b, f.c, f);
		}
	}

	public void face(Vertice a, Vertice b, Vertice c, Face f) {

		// When b-c is shorter than a-b, two corners swap so a-b becomes the shortest edge; f's
		// texture corners swap with them, which changes the Face itself.
		if (qu(b.x - c.x) + qu(b.y - c.y) + qu(b.z - c.z) < qu(a.x - b.x)
				+ qu(a.y - b.y) + qu(a.z - b.z)) {
			if (qu(a.x - c.x) + qu(a.y - c.y) + qu(a.z - c.z) < qu(b.x - c.x)
					+ qu(b.y - c.y) + qu(b.z - c.z)) {
				tmpVertex = b;
				b = c;
				c = tmpVertex;

				tmpVertex = f.bt;
				f.bt = f.ct;
				f.ct = tmpVertex;
			} else {
				tmpVertex = a;
				a = c;
				c = tmpVertex;

				tmpVertex = f.at;
				f.at = f.ct;
				f.ct = tmpVertex;
			}
		}

		// a-b in blocks: 25 units at size 0.2 give 5, so i runs 0 to 4 and the points sit at
		// fractions 0 to 0.8 of the edge.
		faceLength = size
				* Math.sqrt(qu(a.x - b.x) + qu(a.y - b.y) + qu(a.z - b.z));
		double fl = 1 / faceLength;

		for (int i = 0; i < faceLength; i++) {
			tmpVertex = new Vertice(a.x + ((b.x - a.x) * i * fl), a.y
					+ ((b.y - a.y) * i * fl), a.z + ((b.z - a.z) * i * fl),
					false);
			// Length of the line c -> tmpVertex in blocks.
			faceLength2 = size * dif3D(c, tmpVertex);

			// Half a block a step, ending on tmpVertex.
			for (double k = 0; k / size < faceLength2; k += size / 2) {
				buildBlock(i, k, c, tmpVertex, fl, faceLength2, f);
			}// Endfor
			// k = size * faceLength2 makes buildBlock's fraction exactly 1, so the line always
			// ends on tmpVertex; with faceLength2 = 2 the loop gave fractions 0, .25, .5 and .75.
			buildBlock(i, size * faceLength2, c, tmpVertex, fl, faceLength2, f);
		}// Ende

	}

	/**
	 * Places a block at fraction k / size / faceLength2 from c toward tmpVertex; i * fl is the
	 * matching fraction along a-b, used for the texture.
	 */
	public void buildBlock(double i, double k, Vertice c, Vertice tmpVertex,
			double fl, double faceLength2, Face f) {

		double fsize = 1.0 / size;
		faceLength2 = 1 / faceLength2;
		double x1 = c.x + ((tmpVertex.x - c.x) * k * fsize * faceLength2);
		double y1 = c.y + ((tmpVertex.y - c.y) * k * fsize * faceLength2);
		double z1 = c.z + ((tmpVertex.z - c.z) * k * fsize * faceLength2);

		// Only y from 0 to 255 is written; the cast truncates toward zero, so a model y of -2 at
		// size 0.2 still lands on y0.
		if (y0 + (int) (y1 * size) > -1 && y0 + (int) (y1 * size) < 256) {

			int id;
			byte data;

			if (f.mat.img != null) {
				texX = ((f.at.x) + i * fl * ((f.bt.x) - (f.at.x)));
				texY = ((f.at.y) + i * fl * ((f.bt.y) - (f.at.y)));

				double x = ((f.ct.x) + (k * fsize * faceLength2) * (texX - (f.ct.x)))
						* (f.mat.img.getWidth());
				// Image rows count from the top, so v is flipped.
				double y = f.mat.img.getHeight()
						- ((f.ct.y) + (k * fsize * faceLength2)
								* (texY - (f.ct.y))) * (f.mat.img.getHeight());

				// Handle Index
				while (x < 0)
					x += f.mat.img.getWidth();
				// Wrapping tiles the texture: u = 1.25 on a 64-pixel width gives 80, reduced to
				// 16.
				while (x >= f.mat.img.getWidth())
					x -= f.mat.img.getWidth();

				while (y < 0)
					y += f.mat.img.getHeight();
				while (y >= f.mat.img.getHeight())
					y -= f.mat.img.getHeight();

				Color col = new Color(f.mat.img.getRGB(
						(int) (x), (int) (y)), true);
				int tmp[];
				if (col.getAlpha() < 127) {
					tmp = OBJtoPNG.choseGlass(col.getRed(), col.getGreen(),
							col.getBlue());
				} else {
					tmp = OBJtoPNG.choseColor(col.getRed(), col.getGreen(),
							col.getBlue());
				}
				id = tmp[0];
				data = (byte) tmp[1];
				if (id == 0) {
					id = 1;
				}

			} else {
				id = f.mat.c == 0 ? 1 : f.mat.c;
				data = (byte) f.mat.data;
			}

			setBlockFast(w, x0 + (int) (x1 * size), y0 + (int) (y1 * size),
					z0 + (int) (z1 * size), id, data);
		}

	}

	public static double qu(double d) {
		return d * d;
	}

	public static double dif3D(Vertice a, Vertice b) {
		return Math.sqrt(qu(a.x - b.x) + qu(a.y - b.y) + qu(a.z - b.z));
	}

	static Vertice tmpVertex;
	static double faceLength, faceLength2, texX, texY;

	public static boolean setBlockFast(World world, int x, int y, int z,
			int blockID, byte data) {
		if (theAllRunnable.fast) {
			net.minecraft.server.v1_7_R1.World nmsWorld = ((CraftWorld) world)
					.getHandle();
			// x = -17 gives chunk -2 by arithmetic shift and local x 15 from the low four bits.
			Chunk chunk = nmsWorld.getChunkAt(x >> 4, z >> 4);

			return setBlockInChunk(chunk, x & 0x0F, y, z & 0x0F,
					Block.e(blockID), data);
		}

		// slower path through the Bukkit API
		world.getBlockAt(x, y, z).setTypeIdAndData(blockID, data, false);
		return true;
	}

	/**
	 * Returns true only if the type reads back as requested; an unchanged block, or air into an
	 * empty section, returns false with the section unchanged.
	 */
	public static boolean setBlockInChunk(Chunk chunk, int x, int y, int z,
			Block block, int data) {
		int i = z << 4 | x;
		if (y >= chunk.b[i] - 1) {
			chunk.b[i] = -999;
		}

		int heightMapValue = chunk.heightMap[i];
		Block currentBlock = chunk.getType(x, y, z);
		int currentBlockData = chunk.getData(x, y, z);
		boolean relight = false;

		if (currentBlock == block && currentBlockData == data) {
			return false;
		}

		else {
			// y = 70 gives section 4, base 64, row y & 15 = 6.
			ChunkSection section = chunk.i()[y >> 4];
			if (section == null) {
				if (block == Blocks.AIR) {
					return false;
				}

				section = new ChunkSection(y >> 4 << 4, !chunk.world.worldProvider.g);
				chunk.i()[y >> 4] = section;
				relight = y >= heightMapValue;
			}

			int worldX = chunk.locX * 16 + x;
			int worldZ = chunk.locZ * 16 + z;

			if (!chunk.world.isStatic) {
				currentBlock.f(chunk.world, worldX, y, worldZ,
						currentBlockData);
			}

			// Containers get their new type only after the old block's remove call, other blocks
			// before it.
			if (!(currentBlock instanceof IContainer)) {
				section.setTypeId(x, y & 15, z, block);
			}

			if (!chunk.world.isStatic) {
				currentBlock.remove(chunk.world, worldX, y, worldZ,
						currentBlock, currentBlockData);
			}

			else if (currentBlock instanceof IContainer
					&& currentBlock != block) {
				chunk.world.p(worldX, y, worldZ);
			}

			if (currentBlock instanceof IContainer) {
				section.setTypeId(x, y & 15, z, block);
			}

			if (section.getTypeId(x, y & 15, z) != block) {
				// didn't apply
				return false;
			}

			else {
				section.setData(x, y & 15, z, data);
				if (relight) {
					chunk.initLighting();
				}

				if (currentBlock instanceof IContainer) {
					TileEntity tileentity = chunk.e(x, y, z);

					if (tileentity != null) {
						tileentity.u();
					}
				}

				if (!chunk.world.isStatic
						&& (!chunk.world.callingPlaceEvent || chunk.world.callingPlaceEvent
								&& block instanceof BlockContainer)) {
					block.onPlace(chunk.world, worldX, y, worldZ);
				}

				if (block instanceof IContainer) {
					if (chunk.getType(x, y, z) != block) {
						return false;
					}

					TileEntity tileentity = chunk.e(x, y, z);

					if (tileentity == null) {
						tileentity = ((IContainer) block).a(chunk.world, data);
						chunk.world.setTileEntity(worldX, y, worldZ, tileentity);
					}

					if (tileentity != null) {
						tileentity.u();
					}
				}

				chunk.n = true;
				return true;
			}
		}
	}
}
