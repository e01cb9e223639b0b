package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace implements Listener{
	
	@SuppressWarnings("unused")
	public BlockPlace(Main plugin) {
		
	}
	
	/**
	 * Blocks are protected in the lobby, spawn and restart phases and free in SCHUTZZEIT and
	 * SPIELZEIT.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		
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
