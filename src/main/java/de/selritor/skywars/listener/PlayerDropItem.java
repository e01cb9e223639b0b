/*
 * Cancels item drops in the lobby, spawn and restart phases and marks the event uncancelled in
 * every other phase, judged only by the shared Main.gamestate.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropItem implements Listener{
	
	@SuppressWarnings("unused")
	public PlayerDropItem(Main plugin) {
		
	}
	
	@EventHandler
	public void PlayersDropItem(PlayerDropItemEvent e) {
		
		if(Main.gamestate == Spielstatus.LOBBYZEIT) {
			e.setCancelled(true);
		}else if(Main.gamestate == Spielstatus.SPAWNZEIT) {
			e.setCancelled(true);
		}else if(Main.gamestate == Spielstatus.NEUSTARTZEIT) {
			e.setCancelled(true);
		}else {
			e.setCancelled(false);
		}
	}
}
