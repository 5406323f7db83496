// Console host of the Minecraft server stand-in: an inventory, a player's own inventory, and a view of two.
package host;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class HostInventory implements Inventory {
	final ItemStack[] items;
	private final int store;
	private final String title;
	private final InventoryHolder holder;

	HostInventory(InventoryHolder holder, int size, int store, String title) {
		items = new ItemStack[size];
		this.store = store;
		this.title = title;
		this.holder = holder;
	}
	public String getTitle() { return title; }
	public String getName() { return title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int i) { return items[i]; }
	public void setItem(int i, ItemStack s) { items[i] = s == null || s.getType() == Material.AIR ? null : s.clone(); }
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < add.length; k++) {
			ItemStack s = add[k];
			if (s == null) throw new IllegalArgumentException("Item cannot be null");
			int n = s.getAmount(), max = s.getType().getMaxStackSize();
			for (int i = 0; i < store && n > 0; i++) {
				if (items[i] != null && items[i].isSimilar(s) && items[i].getAmount() < max) {
					int m = Math.min(n, max - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + m);
					n -= m;
				}
			}
			for (int i = 0; i < store && n > 0; i++) {
				if (items[i] == null) {
					items[i] = s.clone();
					items[i].setAmount(Math.min(n, max));
					n -= items[i].getAmount();
				}
			}
			if (n > 0) {
				ItemStack l = s.clone();
				l.setAmount(n);
				left.put(k, l);
			}
		}
		return left;
	}
	public void clear() { Arrays.fill(items, null); }
	public boolean contains(ItemStack s) {
		for (ItemStack i : items) if (s != null && s.equals(i)) return true;
		return false;
	}
	public boolean contains(Material m) {
		if (m == null) throw new IllegalArgumentException("Material cannot be null");
		for (ItemStack i : items) if (i != null && i.getType() == m) return true;
		return false;
	}
	public ItemStack[] getContents() { return items.clone(); }
	public InventoryHolder getHolder() { return holder; }

	static class Own extends HostInventory implements PlayerInventory {
		int held;

		Own(HostPlayer p) { super(p, 41, 36, "container.crafting"); }
		public ItemStack getItemInMainHand() { return items[held] != null ? items[held] : new ItemStack(Material.AIR, 0); }
		/**
		 * Only the held slot index is recorded here; the real server also sends the slot change to
		 * the player's client.
		 */
		public void setHeldItemSlot(int slot) {
			if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
			held = slot;
		}
		public int getHeldItemSlot() { return held; }
	}

	static class View extends InventoryView {
		private final Inventory top, bottom;
		private final HumanEntity player;

		View(Inventory top, Inventory bottom, HumanEntity player) {
			this.top = top;
			this.bottom = bottom;
			this.player = player;
		}
		public Inventory getTopInventory() { return top; }
		public Inventory getBottomInventory() { return bottom; }
		public HumanEntity getPlayer() { return player; }
	}
}
