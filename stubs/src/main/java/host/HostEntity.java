// Console host of the Minecraft server stand-in: an entity, and the armour stands, dropped items and fireworks.
package host;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class HostEntity implements Entity {
	final ConsoleHost host;
	final String kind;
	final UUID id;
	Location loc;
	String custom;
	boolean customVisible, gravity = true, dead;
	double health = 20;

	HostEntity(ConsoleHost host, String kind, Location loc, UUID id) {
		this.host = host;
		this.kind = kind;
		this.loc = loc.clone();
		this.id = id;
	}
	public Location getLocation() { return loc.clone(); }
	public World getWorld() { return loc.getWorld(); }
	/**
	 * Teleporting here only stores a copy of the location and always returns true, whereas the
	 * Bukkit server fires a teleport event that can cancel it.
	 */
	public boolean teleport(Location l) {
		loc = l.clone();
		return true;
	}
	public void remove() {
		dead = true;
		host.entities.remove(this);
	}
	public boolean isDead() { return dead || health <= 0; }
	public UUID getUniqueId() { return id; }
	public String getCustomName() { return custom; }
	public void setCustomName(String name) { custom = name; }
	public void setCustomNameVisible(boolean flag) { customVisible = flag; }
	public void setGravity(boolean g) { gravity = g; }
	public String getName() { return custom != null ? custom : kind; }
	public double getHealth() { return health; }
	public void setHealth(double h) {
		if (h < 0 || h > 20) throw new IllegalArgumentException("Health must be between 0 and 20, but was " + h);
		health = h;
	}
	String describe() { return kind + (custom != null ? " '" + ConsoleHost.strip(custom) + "'" : "") + " at " + ConsoleHost.where(loc); }

	static class Stand extends HostEntity implements ArmorStand {
		boolean visible = true;

		Stand(ConsoleHost host, Location loc) { super(host, "ArmorStand", loc, UUID.randomUUID()); }
		public void setVisible(boolean v) { visible = v; }
		public boolean isVisible() { return visible; }
	}

	static class Drop extends HostEntity implements Item {
		ItemStack stack;

		Drop(ConsoleHost host, Location loc, ItemStack stack) {
			super(host, "Item", loc, UUID.randomUUID());
			this.stack = stack;
		}
		public ItemStack getItemStack() { return stack.clone(); }
		public void setItemStack(ItemStack s) { stack = s.clone(); }
		@Override
		String describe() { return "Item " + ConsoleHost.item(stack) + " at " + ConsoleHost.where(loc); }
	}

	static class Rocket extends HostEntity implements Firework {
		FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();
		int age;

		Rocket(ConsoleHost host, Location loc) { super(host, "Firework", loc, UUID.randomUUID()); }
		public FireworkMeta getFireworkMeta() { return meta.clone(); }
		public void setFireworkMeta(FireworkMeta m) { meta = m.clone(); }
		/** A rocket bursts and is gone after 10 * (power + 1) + 6 ticks. */
		void age() {
			// The lifetime here is fixed, while the game adds a random number of ticks on top of
			// 10 * (power + 1), so real rockets burst at varying times.
			if (++age > 10 * (meta.getPower() + 1) + 6) remove();
		}
	}
}
