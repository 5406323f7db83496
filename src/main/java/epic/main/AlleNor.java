/*
 * Plugin entry point. onEnable builds the managers in a fixed order and keeps them in static
 * fields that the rest of the plugin reads through static getters, then starts the game loop.
 * onCommand opens the arenas and shop menus as chest inventories, filled from the arena list and
 * the SHOP materials. The BungeeCord and MySQL flags are read from config.yml on each call.
 */
package epic.main;

import java.sql.SQLException;
import java.util.UUID;

import allenor.event.EventManager;
import allenor.event.MurderEventManager;
import allenor.handlers.ClickManager;
import allenor.handlers.DeathManager;
import allenor.managers.Arena;
import allenor.managers.GameManager;

import epicmurdermystery.api.EpicAlleNor;
import epicmurdermystery.api.EpicAlleNor_v1_12_R1;
import epicmurdermystery.api.EpicBungeecord;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import util.Utils;

public class AlleNor extends JavaPlugin {
	/**
	 * Shop slot order: addItem fills from slot 0, so SHOP[i] lands in slot i, and each item's name
	 * is read from Shop.<NAME> in messages.yml. Nine entries fill the nine-slot shop exactly.
	 */
	private static final Material[] SHOP = { Material.GOLD_AXE, Material.GOLD_SWORD, Material.IRON_AXE,
			Material.IRON_SWORD, Material.GOLD_BARDING, Material.ARROW, Material.COMPASS, Material.BOW,
			Material.SNOW_BALL };
	/**
	 * Set first in onEnable; it and the other static fields are null before that.
	 */
	private static AlleNor instance;
	private static EventManager eventManager;
	private static EpicAlleNor api;
	private static EpicBungeecord bungeecord;
	private static DeathManager deathManager;
	private static GameManager gameManager;

	/**
	 * The order matters: the managers read the config, the messages, the event manager and the
	 * api in their field initializers.
	 */
	@Override
	public void onEnable() {
		// Must come first, because GameManager's constructor and other code call getInstance.
		instance = this;
		saveDefaultConfig();
		AlleNorConfigManager.getInstance().setup(this);
		// Reads config.yml, which saveDefaultConfig has just made sure exists.
		if (isMySQLActive()) {
			try {
				PlayerStorageManager.connect(getConfig());
			} catch (SQLException e) {
				// Rethrown unchecked, so onEnable stops here and nothing after it is set up.
				throw new IllegalStateException("Could not connect to MySQL: " + e.getMessage(), e);
			}
		}
		eventManager = new MurderEventManager();
		eventManager.loadEvents();
		api = new EpicAlleNor_v1_12_R1();
		bungeecord = new EpicBungeecord();
		// The outgoing channel must be registered before EpicBungeecord can send on it.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		deathManager = new DeathManager();
		gameManager = new GameManager();
		getServer().getPluginManager().registerEvents(new ClickManager(), this);
		// Started last, once the arenas and the click listener exist.
		gameManager.startGameLoop();
	}

	/**
	 * /mm arenas and /mm shop open the menus that ClickManager handles.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage; consoles and any other argument
		// count end here.
		if (!(sender instanceof Player) || args.length != 1) {
			return false;
		}
		FileConfiguration mes = AlleNorConfigManager.getInstance().getMessages();
		Inventory inv;
		if (args[0].equalsIgnoreCase("arenas")) {
			// Rounds the arena count up to whole rows of nine, with at least one row: 0 arenas
			// give 9 slots, 9 give 9, and 10 give 18.
			int size = Math.max(9, (gameManager.getArenas().size() + 8) / 9 * 9);
			inv = Bukkit.createInventory(null, size, Utils.chat(mes.getString("MenuArenasTitle")));
			for (Arena arena : gameManager.getArenas()) {
				// Each arena becomes a paper named by MenuArenasItem, with %arena% replaced by the
				// arena's name, in getArenas order.
				inv.addItem(item(Material.PAPER, mes.getString("MenuArenasItem").replace("%arena%", arena.getName())));
			}
		} else if (args[0].equalsIgnoreCase("shop")) {
			inv = Bukkit.createInventory(null, 9, Utils.chat(mes.getString("ShopTitleMenu")));
			for (Material m : SHOP) {
				inv.addItem(item(m, mes.getString("Shop." + m.name())));
			}
		} else {
			return false;
		}
		((Player) sender).openInventory(inv);
		return true;
	}

	/**
	 * Display names go through Utils.chat, so & colour codes in messages.yml work.
	 */
	private ItemStack item(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utils.chat(name));
		item.setItemMeta(meta);
		return item;
	}

	public static AlleNor getInstance() {
		return instance;
	}

	public static EventManager getEventManager() {
		return eventManager;
	}

	public static EpicAlleNor getAPI() {
		return api;
	}

	public static EpicBungeecord getEpicBungeecord() {
		return bungeecord;
	}

	public static DeathManager getDeathManager() {
		return deathManager;
	}

	public static GameManager getGameManager() {
		return gameManager;
	}

	public boolean isBungeecordActive() {
		return getConfig().getBoolean("Bungeecord.Enabled");
	}

	public boolean isMySQLActive() {
		return getConfig().getBoolean("Mysql.Enabled");
	}

	/**
	 * A new player's defaults are written by the PlayerDataManager constructor.
	 */
	public PlayerDataManager getPlayerDataManager(UUID id) {
		// Builds a new object on each call; nothing is cached here.
		return new PlayerDataManager(id);
	}
}
