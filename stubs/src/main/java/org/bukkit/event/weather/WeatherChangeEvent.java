// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** The weather is about to turn to storm. */
public class WeatherChangeEvent extends Event implements Cancellable {
	private boolean canceled;

	@Override public boolean isCancelled() { return canceled; }
	@Override public void setCancelled(boolean cancel) { this.canceled = cancel; }
}
