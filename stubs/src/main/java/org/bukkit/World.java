// Stand-in for the Bukkit 1.12.2 API: a world.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();
	List<Player> getPlayers();
	List<Entity> getEntities();
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
	Item dropItem(Location location, ItemStack item);
	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
	Block getBlockAt(Location location);
	Block getBlockAt(int x, int y, int z);
}
