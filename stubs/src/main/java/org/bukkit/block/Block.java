// Stand-in for the Bukkit 1.12.2 API: a block.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
	Block getRelative(BlockFace face);
	Location getLocation();
	World getWorld();
	int getX();
	int getY();
	int getZ();
}
