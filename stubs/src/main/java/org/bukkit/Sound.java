// Stand-in for the Bukkit 1.12.2 API: sounds (the few in use).
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BASS, BLOCK_NOTE_PLING, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
