// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player playerJoined, String joinMessage) {
		super(playerJoined);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() { return joinMessage; }
	public void setJoinMessage(String joinMessage) { this.joinMessage = joinMessage; }
}
