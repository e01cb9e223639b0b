/*
 * Only during SPAWNZEIT, stops each horizontal move that leaves the current block by teleporting
 * the player to the centre of the block they came from, keeping their height and view. Moves
 * within the block, up or down, and turning all pass.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener{
	
	public PlayerMove(Main plugin) {
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		if (Main.gamestate == Spielstatus.SPAWNZEIT) {
            Location from = e.getFrom();
            Location to = e.getTo();
            // Floor gives the block coordinate. Moving from x 10.7 to 11.1 gives 10 versus 11, so
            // the player is sent back to x 10.5.
            double x = Math.floor(from.getX());
            double z = Math.floor(from.getZ());
            // keep the player centred on the block they spawned on
            if ((Math.floor(to.getX()) != x) || (Math.floor(to.getZ()) != z)) {
                    x += .5;
                    z += .5;
                    e.getPlayer().teleport(new Location(from.getWorld(), x, from.getY(), z, from.getYaw(), from.getPitch()));
               
            }
       
		}
	}

}
