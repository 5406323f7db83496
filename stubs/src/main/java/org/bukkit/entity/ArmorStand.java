// Stand-in for the Bukkit 1.12.2 API: an armour stand.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
	void setVisible(boolean visible);
	boolean isVisible();
}
