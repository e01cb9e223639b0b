package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener{
	
	@SuppressWarnings("unused")
	public BlockBreak(Main plugin) {
		
	}
	
	/**
	 * Blocks are protected in the lobby, spawn and restart phases and free in SCHUTZZEIT and
	 * SPIELZEIT.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		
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
