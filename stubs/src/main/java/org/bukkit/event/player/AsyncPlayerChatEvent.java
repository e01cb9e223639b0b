// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private final String message;
	private final Set<Player> recipients;
	private boolean cancel;

	public AsyncPlayerChatEvent(Player who, String message, Set<Player> players) {
		super(who);
		this.message = message;
		this.recipients = players;
	}

	public String getMessage() { return message; }
	/**
	 * The format is fixed here with no setter; Bukkit starts from this same format but lets
	 * listeners change it.
	 */
	public String getFormat() { return "<%1$s> %2$s"; }
	public Set<Player> getRecipients() { return recipients; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
