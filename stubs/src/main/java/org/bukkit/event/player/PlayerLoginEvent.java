// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	public enum Result { ALLOWED, KICK_FULL, KICK_OTHER }

	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player) { super(player); }

	public Result getResult() { return result; }
	public String getKickMessage() { return message; }

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
