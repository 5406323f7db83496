// Stand-in for the Bukkit 1.12.2 API: an event.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() { return getClass().getSimpleName(); }
}
