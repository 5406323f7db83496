package allenor.managers;

import epic.main.AlleNorConfigManager;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

import util.Utils;

/**
 * The bow a leaving detective leaves behind at their place.
 */
public class Helper {
	private Arena arena;
	private Location location;
	private boolean available;
	private ArmorStand stand;

	public Helper(Arena arena, Location location, boolean available) {
		this.arena = arena;
		this.location = location;
		this.available = available;
	}

	public boolean isAvailable() {
		return available;
	}

	/**
	 * Shows the bow at its place as a named armour stand and points the innocents' compasses at
	 * it.
	 */
	public void activeHelper() {
		stand = location.getWorld().spawn(location, ArmorStand.class);
		stand.setCustomName(Utils.chat(AlleNorConfigManager.getInstance().getMessages().getString("BowTitle")));
		stand.setCustomNameVisible(true);
		stand.setVisible(false);
		stand.setGravity(false);
		arena.giveCompass(location);
	}

	public void remove() {
		if (stand != null) {
			stand.remove();
		}
	}
}
