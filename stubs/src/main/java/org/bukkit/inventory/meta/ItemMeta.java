// Stand-in for the Bukkit 1.12.2 API: the meta of an item.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	ItemMeta clone();
}
