// Stand-in for the Bukkit 1.12.2 API: a player's inventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();
	void setHeldItemSlot(int slot);
	int getHeldItemSlot();
}
