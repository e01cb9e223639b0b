/*
 * Decides from the shared Main.gamestate whether damage happens: in the lobby, spawn, restart and
 * protection phases every hit is cancelled, while in the play phase hits by joiners or spectators
 * and hits on spectators are stopped. A hit between entities reaches both handlers, because
 * EntityDamageByEntityEvent is also an EntityDamageEvent. onEntityDamageByEntity judges attacker
 * and victim, and onEntityDamage covers every other damage cause. Both only read Main.players,
 * Main.spectators and Main.joiners, which other listeners fill.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage implements Listener {

	
	@SuppressWarnings("unused")
	public EntityDamage(Main plugin) {
		 
	}
	  
	// damager = attacker, entity = opfer
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
				
		Entity damager = e.getDamager();
		Entity entity = e.getEntity();

		// Player attackers and every other damager, such as projectiles or mobs, go through the
		// same phase checks in the two branches.
		if (damager instanceof Player) {	
			
			// The lobby, spawn, restart and protection phases cancel every hit, matching what
			// onEntityDamage does.
			if(Main.gamestate == Spielstatus.LOBBYZEIT) {
				e.setCancelled(true);
			}
			
			if(Main.gamestate == Spielstatus.SPAWNZEIT) {
				e.setCancelled(true);
			}
			
			if(Main.gamestate == Spielstatus.NEUSTARTZEIT) {
				e.setCancelled(true);
			}
			
			if(Main.gamestate == Spielstatus.SCHUTZZEIT) {
				e.setCancelled(true);
			}
							
			if(Main.gamestate == Spielstatus.SPIELZEIT) {
 
				// Example: two alive players in SPIELZEIT, neither a joiner nor a spectator, fall
				// through to the last branch, which sets the cancel flag to false, so the hit
				// lands.
				if(Main.joiners.contains(damager)) {
					e.setCancelled(true);
				}else if(Main.spectators.contains(damager)) {
					e.setCancelled(true);
				}else if(Main.players.contains(damager) && Main.spectators.contains(entity)) {
					e.setCancelled(true);
				}else{
					// A spectator is never hurt, whoever attacks.
					e.setCancelled(Main.spectators.contains(entity));
				}		
			}

		}else{
			
			if(Main.gamestate == Spielstatus.LOBBYZEIT) {
				e.setCancelled(true);
			}
			
			if(Main.gamestate == Spielstatus.SPAWNZEIT) {
				e.setCancelled(true);
			}
			
			if(Main.gamestate == Spielstatus.NEUSTARTZEIT) {
				e.setCancelled(true);
			}
			
			if(Main.gamestate == Spielstatus.SCHUTZZEIT) {
				e.setCancelled(true);
			}
							
			if(Main.gamestate == Spielstatus.SPIELZEIT) {
 
				if(Main.joiners.contains(damager)) {
					e.setCancelled(true);
				}else if(Main.spectators.contains(damager)) {
					e.setCancelled(true);
				}else if(Main.players.contains(damager) && Main.spectators.contains(entity)) {
					e.setCancelled(true);
				}else{
					// A spectator is never hurt, whoever attacks.
					e.setCancelled(Main.spectators.contains(entity));
				}		
			}
				
		}	
	}
	
	/**
	 * This handler also receives EntityDamageByEntityEvent, because it is a subclass. In SPIELZEIT
	 * it only cancels such an event for a spectator victim and leaves the rest to
	 * onEntityDamageByEntity, so the order of the two handlers does not matter.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {

		Entity entity = e.getEntity();
		
		if(Main.gamestate == Spielstatus.LOBBYZEIT) {
			e.setCancelled(true);
		}	
		
		else if(Main.gamestate == Spielstatus.SPAWNZEIT) {
			e.setCancelled(true);
		}	
		
		else if(Main.gamestate == Spielstatus.NEUSTARTZEIT) {
			e.setCancelled(true);
		}	
		
		else if(Main.gamestate == Spielstatus.SCHUTZZEIT) {
			e.setCancelled(true);
		}	
				  
		else  {
			// In SPIELZEIT and any other phase not matched above, damage without an attacker, such
			// as falling or burning, is explicitly allowed unless the victim is a spectator.
			if(Main.spectators.contains(entity)) {
				e.setCancelled(true);
			}else if(!(e instanceof EntityDamageByEntityEvent)){
				e.setCancelled(false);
			}
		}
	}
}
