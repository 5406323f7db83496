// Stand-in for the Bukkit 1.12.2 API: a player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, PluginMessageRecipient {
	void setFoodLevel(int value);
	int getFoodLevel();
	void setScoreboard(Scoreboard scoreboard);
	Scoreboard getScoreboard();
	void setPlayerListName(String name);
	String getPlayerListName();
	void setCompassTarget(Location loc);
	Location getCompassTarget();
	void playSound(Location location, Sound sound, float volume, float pitch);
	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
	boolean isOnline();
}
