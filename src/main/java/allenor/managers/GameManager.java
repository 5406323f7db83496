/*
 * Builds every arena from the Arenas section of arenas.yml when constructed, then drives them from
 * a repeating server task once startGameLoop is called. Each run first ticks every arena's clock
 * and then refreshes the sidebar of every online player. A tick can turn a finished lobby
 * countdown into a game, restart that countdown, or end a game whose clock ran out. Arenas are
 * found by name, or by a player's UUID, through linear scans of one list. That list is in the
 * order getKeys returns the config keys, which is also the order of the arenas menu. Sidebars are
 * kept per player UUID and rebuilt when the player's arena changes.
 */
package allenor.managers;

import epic.main.AlleNor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Loads the arenas of arenas.yml and runs the once-a-second game loop: the arena clocks and the
 * sidebars.
 */
public class GameManager {
	/**
	 * Filled only by the constructor and read by the synchronous loop task on the main thread.
	 */
	private List<Arena> arenas = new ArrayList<Arena>();
	/**
	 * One sidebar per player UUID, reused from run to run while the player stays in the same
	 * arena, or stays out of all arenas.
	 */
	private Map<UUID, ScoreboardManager> boards = new HashMap<UUID, ScoreboardManager>();

	public GameManager() {
		AlleNor plugin = AlleNor.getInstance();
		File file = new File(plugin.getDataFolder(), "arenas.yml");
		// The bundled arenas.yml is copied only when no file exists, so edits on disk are never
		// overwritten.
		if (!file.exists()) {
			plugin.saveResource("arenas.yml", false);
		}
		ConfigurationSection all = YamlConfiguration.loadConfiguration(file).getConfigurationSection("Arenas");
		// Without an Arenas section no arena is loaded and the list stays empty; the arenas menu
		// then opens with nine empty slots.
		if (all == null) {
			return;
		}
		for (String name : all.getKeys(false)) {
			ConfigurationSection a = all.getConfigurationSection(name);
			// Missing int keys read as 0, missing location keys become null through location, and
			// missing lists come back empty, so an incomplete entry still builds an Arena.
			Arena arena = new Arena(name, a.getString("Prefix"), a.getInt("MinPlayers"), a.getInt("MaxPlayers"),
					a.getInt("GameMinutes"), a.getInt("GameSeconds"), a.getInt("WaitingTimer"), a.getInt("MaxMurderers"),
					a.getInt("MaxDetectives"), a.getInt("MaxAccomplices"), a.getInt("MaxAssistants"),
					location(a.getString("Lobby")), location(a.getString("MainLobby")), location(a.getString("Spectator")),
					location(a.getString("Corpse")), location(a.getString("MysteryPotions")),
					locations(a.getStringList("GoldDrops")), locations(a.getStringList("Spawns")));
			arena.start();
			arenas.add(arena);
		}
	}

	/**
	 * A location is written as world,x,y,z. A missing one is null.
	 */
	private Location location(String s) {
		if (s == null) {
			return null;
		}
		// Example: "mansion,0,100,0" gives world mansion at x 0, y 100, z 0. Double.parseDouble
		// tolerates spaces around numbers, so only the world name needs trim. Bukkit.getWorld
		// yields null for a world that is not loaded, and fewer than four parts throw
		// ArrayIndexOutOfBoundsException.
		String[] p = s.split(",");
		return new Location(Bukkit.getWorld(p[0].trim()), Double.parseDouble(p[1]), Double.parseDouble(p[2]),
				Double.parseDouble(p[3]));
	}

	/**
	 * Keeps input order and size; each entry goes through location, so one malformed entry fails
	 * the whole list.
	 */
	private List<Location> locations(List<String> list) {
		List<Location> locations = new ArrayList<Location>();
		for (String s : list) {
			locations.add(location(s));
		}
		return locations;
	}

	public List<Arena> getArenas() {
		return arenas;
	}

	public boolean exists(String name) {
		return getArena(name) != null;
	}

	/**
	 * First arena whose name equals the argument exactly, case included; null when none matches.
	 */
	public Arena getArena(String name) {
		for (Arena arena : arenas) {
			if (arena.getName().equals(name)) {
				return arena;
			}
		}
		return null;
	}

	public boolean isInArena(Player p) {
		return getArenaByPlayer(p) != null;
	}

	/**
	 * Returns the first arena whose player list holds the UUID, or null outside all arenas; called
	 * for every online player on each run of the loop.
	 */
	public Arena getArenaByPlayer(Player p) {
		for (Arena arena : arenas) {
			if (arena.getPlayersInGame().contains(p.getUniqueId())) {
				return arena;
			}
		}
		return null;
	}

	public void startGameLoop() {
		// Synchronous repeating task: the first run comes after 20 ticks and then one every 20
		// ticks, once a second at the normal tick rate, so each clock loses one second per run.
		// Calling this twice would start a second task and count clocks down twice as fast.
		new BukkitRunnable() {
			public void run() {
				for (Arena arena : arenas) {
					tick(arena);
				}
				// Runs after every clock has moved, so sidebars show this second's values.
				updateScoreboards();
			}
		}.runTaskTimer(AlleNor.getInstance(), 20L, 20L);
	}

	/**
	 * The lobby countdown starts the game once enough players are in, or starts over. The game
	 * clock running out ends the game once.
	 */
	public void tick(Arena arena) {
		// The clock moves first, so the 0:00 checks below see the value after this second.
		arena.countDown();
		if (arena.getMinutes() > 0 || arena.getSeconds() > 0) {
			return;
		}
		// Example: with a 20-second lobby timer the clock reaches 0:00 on the 20th run. If too few
		// players are in, it is set back to 20 seconds and reads 0:19 on the 21st run.
		if (arena.getTimeState() == TimeState.COUNT_DOWN_LOBBY) {
			if (arena.getPlayersInGame().size() >= arena.getRequiredPlayers()) {
				// Clock and state are set before startGame runs, so the game begins with the full
				// game time and INGAME already in place.
				arena.setMinutes(arena.getTimeMinutes());
				arena.setSeconds(arena.getTimeSeconds());
				arena.setState(ArenaState.INGAME);
				arena.startGame();
			} else {
				// Only the seconds are reset; the minutes are already 0 here.
				arena.setSeconds(arena.getWaitTimer());
			}
		} else if (arena.getTimeState() == TimeState.COUNT_DOWN_GAME && arena.isState(ArenaState.INGAME)) {
			// Moved off COUNT_DOWN_GAME before reset, so unless reset sets it back, later runs at
			// 0:00 skip this branch.
			arena.setTimeState(TimeState.WAITING);
			arena.reset();
		}
	}

	/**
	 * Each online player sees the sidebar of their arena's state, or the main one outside arenas.
	 */
	public void updateScoreboards() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			UUID id = p.getUniqueId();
			Arena arena = getArenaByPlayer(p);
			ScoreboardManager board = boards.get(id);
			// Compared by reference: a player who moves between arenas, or into or out of one,
			// gets a fresh board bound to the new arena.
			if (board == null || board.getArena() != arena) {
				board = arena == null ? new ScoreboardManager(id) : new ScoreboardManager(arena, id);
				boards.put(id, board);
			}
			// An arena in RESTARTING matches no branch, so its players' boards keep their last
			// content.
			if (arena == null) {
				board.updateLobby(id);
			} else if (arena.isState(ArenaState.WAITING)) {
				board.updateWaitingLobby(id);
			} else if (arena.isState(ArenaState.STARTING)) {
				board.updateStartingLobby(id);
			} else if (arena.isState(ArenaState.INGAME)) {
				board.updateGame(id);
			}
		}
	}
}
