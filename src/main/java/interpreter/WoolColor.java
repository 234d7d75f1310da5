/*
 * Palette of RGB colours, each tied to a block id and data value, that OBJtoPNG.choseColor
 * searches for the entry nearest a pixel or material colour. Entries made with four numbers all
 * get id 35 and differ only in data; the five-number form sets the id as well.
 */
package interpreter;

class WoolColor {
	int r, g, b, id, data;
	/**
	 * Order matters: when two entries are equally near, choseColor keeps the earlier one.
	 */
	static WoolColor[] wool = { new WoolColor(255, 255, 255, 0), // 00
			new WoolColor(255, 255, 0, 4), // 04
			new WoolColor(171, 171, 171, 8), // 08
			new WoolColor(127, 63, 0, 12), // 12
			new WoolColor(255, 127, 0, 1), // 01
			new WoolColor(0, 255, 0, 5),

			new WoolColor(0, 127, 127, 9),
			new WoolColor(0, 127, 0, 13),
			new WoolColor(255, 0, 255, 2),
			new WoolColor(255, 127, 127, 6),
			new WoolColor(127, 0, 127, 10),
			new WoolColor(255, 0, 0, 14),

			new WoolColor(127, 199, 255, 3),
			new WoolColor(85, 85, 85, 7),
			new WoolColor(0, 0, 255, 11),
			new WoolColor(0, 0, 0, 15),
			
			new WoolColor(170, 160, 160, 1, 0), // Stone
			new WoolColor(100, 160, 55, 2, 0), // Grass Block
			new WoolColor(120, 85, 58, 3, 0), // Dirt
			new WoolColor(92, 92, 92, 4, 0), // Cobblestoon
			new WoolColor(115, 94, 56, 5, 0), // Oak Wood Plank
			new WoolColor(102, 79, 47, 5, 1), // Spruce Wood Plank
			new WoolColor(216, 204, 141, 5, 2), // Birch Wood Plank
			new WoolColor(184, 135, 100, 5, 3), // Jungle Wood Plank
			new WoolColor(51, 51, 51, 7, 0), // Bedrock
			new WoolColor(103, 82, 50, 17, 0), // Oak Log
			new WoolColor(50, 30, 10, 17, 1), // Spruce Log
			new WoolColor(222, 218, 213, 17, 2), // Birch Log
			new WoolColor(34, 77, 161, 22, 0), // Lapis Lazuli
			new WoolColor(230, 222, 169, 24, 0), // Sandstone
			new WoolColor(255, 242, 68, 41, 0), // Gold
			new WoolColor(234, 234, 234, 42, 0), // Iron
			new WoolColor(34, 58, 35, 48, 0), // Mossy Cobblestone
			new WoolColor(23, 16, 35, 49, 0), // Obsidian
			new WoolColor(129, 228, 224, 57, 0), // Diamond
			new WoolColor(238, 255, 255, 80, 0), // Snow
			new WoolColor(164, 170, 181, 82, 0), // Clay
			new WoolColor(0, 0, 255, 9, 0), // Water
			new WoolColor(135, 144, 136, 159, 9), // Terracotta
			new WoolColor(85, 85, 82, 159, 7) // Terracotta
	};

	public WoolColor(int r, int g, int b, int id, int data) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.id = id;
		this.data = data;
	}

	/**
	 * Four-number form: id is fixed at 35, and data is taken as given.
	 */
	public WoolColor(int r, int g, int b, int data) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.id = 35;
		this.data = data;
	}
}
