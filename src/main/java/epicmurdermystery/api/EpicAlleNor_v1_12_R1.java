/*
 * Implements EpicAlleNor with direct calls to a server API that still has Inventory.getTitle and
 * the five-argument sendTitle.
 */
package epicmurdermystery.api;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class EpicAlleNor_v1_12_R1 implements EpicAlleNor {

	@Override
	public String getInventoryTitle(InventoryClickEvent e) {
		return e.getInventory().getTitle();
	}

	@Override
	public ItemStack getItemInMainHand(Player p) {
		return p.getInventory().getItemInMainHand();
	}

	@Override
	public void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

	@Override
	public Team getTeam(Player p, Scoreboard board) {
		// The team is named after the player, so later calls reuse it, and addEntry puts the
		// player in it each time.
		Team team = board.getTeam(p.getName());
		if (team == null) {
			team = board.registerNewTeam(p.getName());
		}
		team.addEntry(p.getName());
		return team;
	}
}
