/*
 * Cancels every item pickup during the lobby, restart and spawn phases. In any other game state,
 * pickups go through.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PlayerPickUpItem implements Listener {

	public PlayerPickUpItem(Main skyWarsMain) {
	}

	@EventHandler
	public void PlayerPickUp(PlayerPickupItemEvent e) {

		if (Main.gamestate == Spielstatus.LOBBYZEIT || Main.gamestate == Spielstatus.NEUSTARTZEIT
				|| Main.gamestate == Spielstatus.SPAWNZEIT) {
			e.setCancelled(true);
		}

	}

}
