// Stand-in of the server (CraftBukkit 1.7.2), not the server: only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	Block getBlockAt(int x, int y, int z);
}
