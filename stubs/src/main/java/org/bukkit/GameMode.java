// Stand-in for the Bukkit 1.12.2 API: game modes.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
