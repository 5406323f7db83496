// Stand-in for the Bukkit 1.12.2 API: a human entity.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.*;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	String getName();
	PlayerInventory getInventory();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	InventoryView getOpenInventory();
}
