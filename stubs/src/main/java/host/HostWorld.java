// Console host of the Minecraft server stand-in: a world, made on first use, and its blocks.
package host;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class HostWorld implements World {
	private final ConsoleHost host;
	private final String name;

	HostWorld(ConsoleHost host, String name) {
		this.host = host;
		this.name = name;
	}
	public String getName() { return name; }
	public List<Player> getPlayers() {
		List<Player> r = new ArrayList<>();
		for (HostPlayer p : host.online()) if (p.getWorld() == this) r.add(p);
		return r;
	}
	public List<Entity> getEntities() {
		List<Entity> r = new ArrayList<>(getPlayers());
		for (HostEntity e : host.entities) if (e.getWorld() == this) r.add(e);
		return r;
	}
	/**
	 * An entity counts as nearby only when its location point lies in the box. Bukkit tests each
	 * entity's bounding box, so edge cases can differ.
	 */
	public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
		List<Entity> r = new ArrayList<>();
		for (Entity e : getEntities()) {
			Location o = ((HostEntity) e).loc;
			if (Math.abs(o.getX() - l.getX()) <= x && Math.abs(o.getY() - l.getY()) <= y && Math.abs(o.getZ() - l.getZ()) <= z) r.add(e);
		}
		return r;
	}
	public Item dropItem(Location l, ItemStack s) { return add(new HostEntity.Drop(host, here(l), s.clone())); }
	/**
	 * Only armour stands and fireworks can be spawned here; every other class throws, though the
	 * game can spawn many more.
	 */
	public <T extends Entity> T spawn(Location l, Class<T> c) {
		if (c == ArmorStand.class) return c.cast(add(new HostEntity.Stand(host, here(l))));
		if (c == Firework.class) return c.cast(add(new HostEntity.Rocket(host, here(l))));
		throw new IllegalArgumentException("Cannot spawn an entity for " + c.getName());
	}
	private Location here(Location l) { return new Location(this, l.getX(), l.getY(), l.getZ()); }
	private <E extends HostEntity> E add(E e) {
		host.entities.add(e);
		return e;
	}
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Block getBlockAt(int x, int y, int z) { return new Blk(x, y, z); }
	@Override
	public String toString() { return "HostWorld{name=" + name + "}"; }

	class Blk implements Block {
		private final int x, y, z;

		Blk(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
		public Block getRelative(BlockFace f) { return new Blk(x + f.getModX(), y + f.getModY(), z + f.getModZ()); }
		public Location getLocation() { return new Location(HostWorld.this, x, y, z); }
		public World getWorld() { return HostWorld.this; }
		public int getX() { return x; }
		public int getY() { return y; }
		public int getZ() { return z; }
		@Override
		public boolean equals(Object o) { return o instanceof Blk && ((Blk) o).getWorld() == getWorld() && ((Blk) o).x == x && ((Blk) o).y == y && ((Blk) o).z == z; }
		@Override
		public int hashCode() { return Objects.hash(name, x, y, z); }
	}
}
