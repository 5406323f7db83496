// Stand-in for the Bukkit 1.12.2 API: a firework burst.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
	private final List<Color> colors;

	/**
	 * Only colours are kept; type, flicker, trail and fade colours are absent, so equality rests
	 * on colours alone.
	 */
	FireworkEffect(List<Color> colors) { this.colors = Collections.unmodifiableList(colors); }
	public static Builder builder() { return new Builder(); }
	public List<Color> getColors() { return colors; }
	@Override
	public boolean equals(Object o) { return o instanceof FireworkEffect && ((FireworkEffect) o).colors.equals(colors); }
	@Override
	public int hashCode() { return colors.hashCode(); }

	public static final class Builder {
		private final List<Color> colors = new ArrayList<>();

		Builder() {}
		public Builder withColor(Color c) {
			if (c == null) throw new IllegalArgumentException("Cannot have null color");
			colors.add(c);
			return this;
		}
		public FireworkEffect build() {
			if (colors.isEmpty()) throw new IllegalStateException("Firework effect must have at least one color");
			return new FireworkEffect(new ArrayList<>(colors));
		}
	}
}
