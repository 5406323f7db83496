// Stand-in for the Bukkit 1.12.2 API: receives plug-in messages.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface PluginMessageRecipient {
	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
