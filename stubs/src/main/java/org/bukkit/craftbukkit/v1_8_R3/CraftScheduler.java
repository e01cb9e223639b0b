// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Sync tasks run when the console's clock reaches them (tick()); async tasks are queued and run
 * one after the other on a single background thread whenever the host drains them (after each
 * console line and each tick), so a run repeats exactly.
 */
public final class CraftScheduler implements BukkitScheduler {
	private final CraftServer server;
	private final List<Task> pending = new ArrayList<>();
	private final Deque<Task> async = new ArrayDeque<>();
	private final ExecutorService executor;
	private volatile Thread asyncThread;
	private int nextId = 1;
	private long currentTick;

	CraftScheduler(CraftServer server) {
		this.server = server;
		this.executor = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "Craft Scheduler Thread");
			t.setDaemon(true);
			asyncThread = t;
			return t;
		});
	}

	public final class Task implements BukkitTask {
		private final int id;
		private final Plugin owner;
		private final Runnable task;
		private final long period;
		private long next;
		private volatile boolean cancelled;

		Task(int id, Plugin owner, Runnable task, long next, long period) {
			this.id = id;
			this.owner = owner;
			this.task = task;
			this.next = next;
			this.period = period;
		}

		@Override public int getTaskId() { return id; }

		void execute() {
			try {
				task.run();
			} catch (Throwable t) {
				server.printTrace("Task #" + id + " for " + owner.getDescription().getFullName() + " generated an exception", t);
			}
		}
	}

	private synchronized Task add(Plugin plugin, Runnable task, long delay, long period, boolean sync) {
		if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
		if (task == null) throw new IllegalArgumentException("Task cannot be null");
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		Task t = new Task(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
		if (sync) pending.add(t);
		else async.add(t);
		return t;
	}

	/** One tick: world time moves, then the sync tasks due run in order of time and id. */
	public void tick() {
		List<Task> due = new ArrayList<>();
		synchronized (this) {
			currentTick++;
			for (Task t : pending) if (t.next <= currentTick) due.add(t);
			due.sort(Comparator.comparingLong((Task t) -> t.next).thenComparingInt(t -> t.id));
		}
		for (CraftWorld w : server.craftWorlds()) w.tick();
		for (Task t : due) {
			if (!server.isRunning()) return;
			if (t.cancelled) continue;
			t.execute();
			synchronized (this) {
				if (t.period > 0 && !t.cancelled) t.next = currentTick + t.period;
				else {
					t.cancelled = t.cancelled || t.period <= 0;
					pending.remove(t);
				}
			}
		}
	}

	/** Runs the queued async tasks on the background thread, one at a time, until none is left. */
	public void drainAsync() {
		if (Thread.currentThread() == asyncThread) return;
		while (true) {
			Task t;
			synchronized (this) {
				t = async.poll();
			}
			if (t == null) return;
			if (t.cancelled) continue;
			Future<?> f;
			try {
				f = executor.submit(t::execute);
			} catch (Exception e) {
				return;
			}
			boolean interrupted = false;
			while (true) {
				try {
					f.get();
					break;
				} catch (InterruptedException e) {
					interrupted = true;
				} catch (ExecutionException e) {
					break;
				}
			}
			if (interrupted) Thread.currentThread().interrupt();
		}
	}

	void shutdown() { executor.shutdownNow(); }

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, period, true).id; }

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1, true); }

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1, true); }

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1, false); }

	@Override
	public synchronized void cancelTask(int taskId) {
		for (Iterator<Task> it = pending.iterator(); it.hasNext();) {
			Task t = it.next();
			if (t.id == taskId) {
				t.cancelled = true;
				it.remove();
			}
		}
		for (Task t : async) if (t.id == taskId) t.cancelled = true;
	}

	@Override
	public synchronized void cancelTasks(Plugin plugin) {
		for (Task t : pending) if (t.owner == plugin) t.cancelled = true;
		for (Task t : async) if (t.owner == plugin) t.cancelled = true;
		pending.removeIf(t -> t.cancelled);
	}

	@Override
	public synchronized void cancelAllTasks() {
		for (Task t : pending) t.cancelled = true;
		for (Task t : async) t.cancelled = true;
		pending.clear();
	}
}
