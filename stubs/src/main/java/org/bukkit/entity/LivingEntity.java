// Stand-in for the Bukkit 1.12.2 API: a living entity.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
	double getHealth();
	void setHealth(double health);
}
