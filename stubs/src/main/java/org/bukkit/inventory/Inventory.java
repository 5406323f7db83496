// Stand-in for the Bukkit 1.12.2 API: an inventory.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public interface Inventory {
	String getTitle();
	String getName();
	int getSize();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
	void clear();
	boolean contains(ItemStack item);
	boolean contains(Material material) throws IllegalArgumentException;
	ItemStack[] getContents();
	InventoryHolder getHolder();
}
