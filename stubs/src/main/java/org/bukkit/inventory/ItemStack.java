// Stand-in for the Bukkit 1.12.2 API: a stack of items.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return meta != null ? meta.clone() : Meta.of(type); }
	public boolean hasItemMeta() { return meta != null && !((Meta) meta).isEmpty(); }
	public boolean setItemMeta(ItemMeta m) {
		// Only AIR is refused here; Bukkit also returns false when the meta does not suit the
		// material.
		if (m != null && type == Material.AIR) return false;
		meta = m == null ? null : m.clone();
		return true;
	}
	/**
	 * No durability is compared, since this stub holds none, unlike Bukkit.
	 */
	public boolean isSimilar(ItemStack s) {
		return s != null && s.type == type && s.hasItemMeta() == hasItemMeta() && (!hasItemMeta() || meta.equals(s.meta));
	}
	@Override
	public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }
	@Override
	public int hashCode() { return Objects.hash(type, amount, hasItemMeta() ? meta : null); }
	@Override
	public ItemStack clone() {
		try {
			ItemStack s = (ItemStack) super.clone();
			if (meta != null) s.meta = meta.clone();
			return s;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
	@Override
	public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }
}
