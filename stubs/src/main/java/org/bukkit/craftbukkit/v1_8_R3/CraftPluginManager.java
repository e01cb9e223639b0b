// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Handlers run in registration order; the handlers of one listener in order of method name. An
 * exception in a handler is printed and the next handler runs.
 */
public final class CraftPluginManager implements PluginManager {
	private final CraftServer server;
	private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	CraftPluginManager(CraftServer server) { this.server = server; }

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	void add(JavaPlugin plugin) { plugins.add(plugin); }

	List<JavaPlugin> list() { return new ArrayList<>(plugins); }

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		List<Method> sorted = new ArrayList<>(methods);
		sorted.sort(Comparator.comparing(Method::getName).thenComparing(m -> Arrays.toString(m.getParameterTypes())));
		for (Method m : sorted) {
			if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic()) continue;
			if (m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				server.print("[console] " + plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + m.toGenericString() + "\"");
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(plugin, listener, m));
		}
	}

	@Override
	public void callEvent(Event event) {
		// Handlers run in list order only, unlike Bukkit, which orders them by EventPriority and
		// skips handlers marked ignoreCancelled once the event is cancelled.
		for (Handler h : handlers) {
			if (!h.plugin.isEnabled() || !h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				server.printTrace("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e);
			}
		}
	}

	/** Registers the commands and calls onEnable; an exception out of it disables the plugin again. */
	@Override
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled() || !(plugin instanceof JavaPlugin)) return;
		JavaPlugin p = (JavaPlugin) plugin;
		server.registerCommands(p);
		JavaPluginLoader.setEnabled(p, true);
		try {
			p.onEnable();
		} catch (Throwable t) {
			server.printTrace("Error occurred while enabling " + p.getDescription().getFullName() + " (Is it up to date?)", t);
			// A failing onEnable disables the plugin here, while Bukkit logs the error but leaves
			// the plugin marked enabled.
			disablePlugin(p);
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled() || !(plugin instanceof JavaPlugin)) return;
		JavaPlugin p = (JavaPlugin) plugin;
		JavaPluginLoader.setEnabled(p, false);
		try {
			p.onDisable();
		} catch (Throwable t) {
			server.printTrace("Error occurred while disabling " + p.getDescription().getFullName() + " (Is it up to date?)", t);
		}
		server.getScheduler().cancelTasks(p);
		server.unregisterChannels(p);
		handlers.removeIf(h -> h.plugin == p);
	}
}
