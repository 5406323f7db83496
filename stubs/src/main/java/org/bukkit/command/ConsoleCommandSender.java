// Stand-in for the Bukkit 1.12.2 API: the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
