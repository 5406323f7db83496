// Stand-in for the Bukkit 1.12.2 API: registers listeners and calls events.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event) throws IllegalStateException;
	Plugin getPlugin(String name);
}
