// Stand-in for the Bukkit 1.12.2 API: the meta of a firework.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect) throws IllegalArgumentException;
	List<FireworkEffect> getEffects();
	void setPower(int power) throws IllegalArgumentException;
	int getPower();
	FireworkMeta clone();
}
