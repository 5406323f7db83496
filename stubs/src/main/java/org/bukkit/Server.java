// Stand-in for the Bukkit 1.12.2 API: the server.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	Player getPlayer(UUID id);
	Collection<? extends Player> getOnlinePlayers();
	World getWorld(String name);
	ScoreboardManager getScoreboardManager();
	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	Messenger getMessenger();
	Inventory createInventory(InventoryHolder owner, int size, String title);
	File getWorldContainer();
	Logger getLogger();
}
