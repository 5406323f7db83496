// Stand-in for the Bukkit 1.12.2 API: what a player sees: a top and a bottom inventory.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();
	public abstract Inventory getBottomInventory();
	public abstract HumanEntity getPlayer();
	public String getTitle() { return getTopInventory().getTitle(); }
}
