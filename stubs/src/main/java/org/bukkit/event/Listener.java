// Stand-in for the Bukkit 1.12.2 API: marks a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
