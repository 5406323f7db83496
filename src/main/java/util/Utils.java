/*
 * Small static helpers: colour-code translation, the lobby leave item, and single-colour fireworks
 * at players.
 */
package util;

import epic.main.AlleNor;
import epic.main.AlleNorConfigManager;

import java.util.UUID;

import allenor.managers.Arena;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

	public static String chat(String s) {
		// Turns & colour codes into the server's own codes; for example "&6Gold" shows as gold
		// text.
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	/**
	 * The leave item goes to the last hotbar slot. ClickManager.onLeaver knows it by its material.
	 */
	public static void setLeaveItem(Player p) {
		// valueOf needs the exact enum name from MaterialOfTheLeaveItemLobby, such as BED; any
		// other name throws IllegalArgumentException. Whatever was in slot 8 is replaced.
		ItemStack item = new ItemStack(Material.valueOf(AlleNor.getInstance().getConfig().getString("MaterialOfTheLeaveItemLobby")));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(chat(AlleNorConfigManager.getInstance().getMessages().getString("LeaveItemName")));
		item.setItemMeta(meta);
		p.getInventory().setItem(8, item);
	}

	public static void firework(Color color, Player... players) {
		for (Player p : players) {
			// One firework per player, spawned at their location, carrying one effect of the given
			// colour.
			Firework firework = p.getWorld().spawn(p.getLocation(), Firework.class);
			FireworkMeta meta = firework.getFireworkMeta();
			meta.addEffect(FireworkEffect.builder().withColor(color).build());
			firework.setFireworkMeta(meta);
		}
	}

	public static void fireworkToWin(Arena arena) {
		for (UUID id : arena.getPlayersInGame()) {
			// Every UUID in the game must belong to an online player, since getPlayer returns null
			// otherwise.
			firework(Color.YELLOW, Bukkit.getPlayer(id));
		}
	}
}
