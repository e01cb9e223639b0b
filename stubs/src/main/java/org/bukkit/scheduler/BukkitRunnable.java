// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public synchronized BukkitTask runTask(Plugin plugin) {
		if (taskId != -1) throw new IllegalStateException("Already scheduled as " + taskId);
		BukkitTask task = Bukkit.getScheduler().runTask(plugin, this);
		taskId = task.getTaskId();
		return task;
	}

	public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) {
		if (taskId != -1) throw new IllegalStateException("Already scheduled as " + taskId);
		BukkitTask task = Bukkit.getScheduler().runTaskAsynchronously(plugin, this);
		taskId = task.getTaskId();
		return task;
	}
}
