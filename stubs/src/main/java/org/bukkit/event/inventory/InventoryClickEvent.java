// Stand-in for the Bukkit 1.12.2 API: a click in an open inventory (flattened; the constructor is the stand-in's own).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private final boolean shift;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, boolean shift) {
		this.view = view;
		slotType = type;
		this.slot = slot;
		this.shift = shift;
		Inventory top = view.getTopInventory();
		// This stub reads the item once, from the top inventory only; Bukkit's getCurrentItem
		// reads the view on each call, bottom inventory included.
		current = slot >= 0 && slot < top.getSize() ? top.getItem(slot) : null;
	}
	public HumanEntity getWhoClicked() { return view.getPlayer(); }
	public Inventory getInventory() { return view.getTopInventory(); }
	public InventoryView getView() { return view; }
	public ItemStack getCurrentItem() { return current; }
	public InventoryType.SlotType getSlotType() { return slotType; }
	public int getSlot() { return slot; }
	public boolean isShiftClick() { return shift; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
