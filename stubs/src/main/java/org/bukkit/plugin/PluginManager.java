// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Registers the listener's @EventHandler methods (one parameter, an Event type). */
	void registerEvents(Listener listener, Plugin plugin);
	/** Calls every handler whose parameter type is assignable from the event's class. */
	void callEvent(Event event);
	void enablePlugin(Plugin plugin);
	void disablePlugin(Plugin plugin);
}
