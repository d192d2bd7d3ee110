// Stand-in for Bukkit's BukkitTask: a repeating task that the scheduler runs every period ticks.
package org.bukkit.scheduler;

public class BukkitTask {
	Runnable _task;
	long _wait, _period;
	boolean _cancelled;

	BukkitTask(Runnable task, long delay, long period) { _task = task; _wait = delay; _period = period; }
	public void cancel() { _cancelled = true; }
}
