// Stand-in for Bukkit's scheduler: the server calls tick() once a tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	List<BukkitTask> _tasks = new ArrayList<BukkitTask>();

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask timer = new BukkitTask(task, delay, period);
		_tasks.add(timer);
		return timer;
	}

	public void tick() {
		_tasks.removeIf(task -> task._cancelled);
		for (BukkitTask task : _tasks) {
			if (--task._wait <= 0) {
				task._wait = task._period;
				task._task.run();
			}
		}
	}
}
