// Stand-in for the Bukkit 1.12.2 API: an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF), RED = fromRGB(0xFF0000), AQUA = fromRGB(0x00FFFF),
			PURPLE = fromRGB(0x800080), LIME = fromRGB(0x00FF00), ORANGE = fromRGB(0xFFA500), YELLOW = fromRGB(0xFFFF00);
	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }
	public static Color fromRGB(int rgb) {
		if ((rgb >> 24) != 0) throw new IllegalArgumentException("Extraneous data in: " + rgb);
		return new Color(rgb);
	}
	public int asRGB() { return rgb; }
	@Override
	public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
	@Override
	public int hashCode() { return rgb; }
	@Override
	public String toString() { return "Color:[rgb0x" + Integer.toHexString(rgb).toUpperCase() + "]"; }
}
