// Stand-in for the Bukkit 1.12.2 API: an entity.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public interface Entity {
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	void remove();
	boolean isDead();
	UUID getUniqueId();
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean flag);
	void setGravity(boolean gravity);
	String getName();
}
