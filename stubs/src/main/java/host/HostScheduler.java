// Console host of the Minecraft server stand-in: the scheduler, run tick by tick.
package host;

import java.util.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

public class HostScheduler implements BukkitScheduler {
	private final ConsoleHost host;
	final List<Task> tasks = new ArrayList<>();
	private long now;
	private int ids;

	HostScheduler(ConsoleHost host) { this.host = host; }

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, period == 0 ? 1 : period < 0 ? -1 : period);
	}
	private BukkitTask add(Plugin plugin, Runnable r, long delay, long period) {
		if (plugin == null || r == null) throw new IllegalArgumentException("Plugin and task cannot be null");
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		Task t = new Task(++ids, r, now + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}
	public void cancelTask(int id) {
		for (Task t : tasks) if (t.id == id) t.cancelled = true;
		tasks.removeIf(t -> t.id == id);
	}

	/**
	 * Time moves only when this method is called, one tick per call, rather than on the server's
	 * clock of twenty ticks a second.
	 */
	void tick() {
		now++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > now) continue;
			try {
				t.r.run();
			} catch (Throwable e) {
				host.error("Task #" + t.id + " generated an exception", e);
			}
			if (t.period > 0 && !t.cancelled) t.next = now + t.period;
			else tasks.remove(t);
		}
	}

	class Task implements BukkitTask {
		final int id;
		final Runnable r;
		long next;
		final long period;
		boolean cancelled;

		Task(int id, Runnable r, long next, long period) {
			this.id = id;
			this.r = r;
			this.next = next;
			this.period = period;
		}
		public int getTaskId() { return id; }
		public void cancel() { cancelTask(id); }
		public boolean isCancelled() { return cancelled; }
	}
}
