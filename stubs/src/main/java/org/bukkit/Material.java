// Stand-in for the Bukkit 1.12.2 API: item and block types (the few in use).
package org.bukkit;

public enum Material {
	AIR, STONE, BED(1), PAPER, CHEST, GOLD_AXE(1), GOLD_SWORD(1), IRON_AXE(1), IRON_SWORD(1), GOLD_BARDING(1), ARROW, COMPASS,
	BOW(1), SNOW_BALL(16), GOLD_INGOT, GHAST_TEAR, ARMOR_STAND(16), FIREWORK, EMERALD;

	private final int max;

	Material() { this(64); }
	Material(int max) { this.max = max; }
	public int getMaxStackSize() { return max; }
}
