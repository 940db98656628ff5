// Stand-in of the Bukkit API: one server thread, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	List<ScheduledFuture<?>> tasks = new ArrayList<>();

	// A task runs on the next tick at the earliest.
	public synchronized int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(thread.scheduleAtFixedRate(task, Math.max(delay, 1) * 50, period * 50, TimeUnit.MILLISECONDS));
		return tasks.size();
	}

	public void runTask(JavaPlugin plugin, Runnable task) {
		thread.execute(task);
	}

	public synchronized void cancelTask(int id) {
		tasks.get(id - 1).cancel(false);
	}
}
