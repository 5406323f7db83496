package allenor.handlers;

import java.util.HashMap;
import java.util.Map;

import allenor.managers.Arena;
import allenor.managers.Helper;

import org.bukkit.Location;

/**
 * Keeps one helper per arena name. The map is static, so every instance shares the same helpers.
 */
public class DeathManager {
	private static Map<String, Helper> helpers = new HashMap<>();

	public void registerHelper(Arena arena, Location location, boolean available) {
		helpers.put(arena.getName(), new Helper(arena, location, available));
	}

	public Helper getHelper(String arenaName) {
		return helpers.get(arenaName);
	}

	public void removeByArena(String arenaName) {
		Helper helper = helpers.remove(arenaName);
		if (helper != null) {
			helper.remove();
		}
	}
}
