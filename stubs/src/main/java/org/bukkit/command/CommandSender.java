// Stand-in for the Bukkit 1.12.2 API: whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean hasPermission(String name);
	boolean isOp();
}
