// Stand-in for the Bukkit 1.12.2 API: plug-in message channels.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface Messenger {
	void registerOutgoingPluginChannel(Plugin plugin, String channel);
	boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
