// Stand-in for the Bukkit 1.12.2 API: item meta kept by an ItemStack (not public API).
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.*;

class Meta implements ItemMeta, Cloneable {
	private String name;

	/**
	 * Only FIREWORK gets its own meta type in this stub, while Bukkit's item factory also gives
	 * dedicated meta to many other materials, such as books, skulls and banners.
	 */
	static ItemMeta of(Material type) { return type == Material.AIR ? null : type == Material.FIREWORK ? new Fire() : new Meta(); }
	public boolean hasDisplayName() { return name != null; }
	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name == null || name.isEmpty() ? null : name; }
	boolean isEmpty() { return name == null; }
	@Override
	public ItemMeta clone() {
		try {
			return (Meta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
	@Override
	public boolean equals(Object o) { return o != null && o.getClass() == getClass() && Objects.equals(name, ((Meta) o).name); }
	@Override
	public int hashCode() { return Objects.hashCode(name); }
	@Override
	public String toString() { return "meta{display-name=" + name + "}"; }

	static class Fire extends Meta implements FireworkMeta {
		private List<FireworkEffect> effects = new ArrayList<>();
		private int power;

		public void addEffect(FireworkEffect e) {
			if (e == null) throw new IllegalArgumentException("Effect cannot be null");
			effects.add(e);
		}
		public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
		public void setPower(int p) {
			if (p < 0 || p > 128) throw new IllegalArgumentException("Power cannot be less than zero or greater than 128");
			power = p;
		}
		public int getPower() { return power; }
		@Override
		boolean isEmpty() { return super.isEmpty() && effects.isEmpty() && power == 0; }
		@Override
		public FireworkMeta clone() {
			Fire f = (Fire) super.clone();
			f.effects = new ArrayList<>(effects);
			return f;
		}
		@Override
		public boolean equals(Object o) { return super.equals(o) && effects.equals(((Fire) o).effects) && power == ((Fire) o).power; }
		@Override
		public int hashCode() { return Objects.hash(super.hashCode(), effects, power); }
	}
}
