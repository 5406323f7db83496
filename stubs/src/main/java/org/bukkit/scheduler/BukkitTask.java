// Stand-in for the Bukkit 1.12.2 API: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
	void cancel();
	boolean isCancelled();
}
