package epicmurdermystery.api;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * The server calls that differ between server versions.
 */
public interface EpicAlleNor {

	String getInventoryTitle(InventoryClickEvent e);

	ItemStack getItemInMainHand(Player p);

	void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut);

	/**
	 * The player's team on that board, registered when missing, holding the player.
	 */
	Team getTeam(Player p, Scoreboard board);
}
