// Stand-in for the Bukkit 1.12.2 API: a Runnable that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized void cancel() throws IllegalStateException { Bukkit.getScheduler().cancelTask(getTaskId()); }
	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) throws IllegalArgumentException, IllegalStateException {
		return set(Bukkit.getScheduler().runTaskLater(plugin, check(), delay));
	}
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) throws IllegalArgumentException, IllegalStateException {
		return set(Bukkit.getScheduler().runTaskTimer(plugin, check(), delay, period));
	}
	public synchronized int getTaskId() throws IllegalStateException {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		return task.getTaskId();
	}
	private Runnable check() {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		return this;
	}
	private BukkitTask set(BukkitTask t) { return task = t; }
}
