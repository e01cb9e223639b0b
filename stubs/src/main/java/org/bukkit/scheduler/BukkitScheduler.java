// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Delays and periods are in ticks (20 a second); a delay below 1 means the next tick. */
public interface BukkitScheduler {
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	BukkitTask runTask(Plugin plugin, Runnable task);
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
	void cancelTask(int taskId);
	void cancelTasks(Plugin plugin);
	void cancelAllTasks();
}
