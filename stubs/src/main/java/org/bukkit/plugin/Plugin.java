// Stand-in for the Bukkit 1.12.2 API: a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
	File getDataFolder();
	FileConfiguration getConfig();
	String getName();
	Server getServer();
	Logger getLogger();
	void onEnable();
	void onDisable();
	boolean isEnabled();
}
