/*
 * Applies world and player rules tied to the game phase: hunger stays frozen in the lobby, spawn
 * and restart phases, and the plugin rebroadcasts chat in most phases. Weather changes, block
 * forming and leaf decay are cancelled in every phase. The handlers are independent of one another
 * and share only the static Main.gamestate and Main.players.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class FoodLevelChange implements Listener {

	@SuppressWarnings("unused")
	public FoodLevelChange(Main plugin) {
		 
	}
	
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		
		if(Main.gamestate == Spielstatus.LOBBYZEIT) {
		  	e.setCancelled(true);
		}else if(Main.gamestate == Spielstatus.SPAWNZEIT) {
		  	e.setCancelled(true);
		}else if(Main.gamestate == Spielstatus.NEUSTARTZEIT) {
		  	e.setCancelled(true);
		}else{
			// The protection and play phases let hunger change again.
			e.setCancelled(false);
		}
	}
	
	@EventHandler
	  public void onChat(AsyncPlayerChatEvent e)
	  {
	    Player p = e.getPlayer();
	    String msg = e.getMessage();
	    // The plugin sends chat itself: the event is cancelled and the text goes to every online
	    // player as display name and message. In SCHUTZZEIT no branch matches, so the server
	    // handles chat normally.
	    if (Main.gamestate == Spielstatus.LOBBYZEIT)
	    {
	      e.setCancelled(true);
	      for (Player all : Bukkit.getOnlinePlayers()) {
	        all.sendMessage(p.getDisplayName() + "§7: §f" + msg);
	      }
	    }
	    else if ((Main.gamestate == Spielstatus.SPIELZEIT) || (Main.gamestate == Spielstatus.SPAWNZEIT))
	    {
	      e.setCancelled(true);
	      for (Player all : Bukkit.getOnlinePlayers()) {
	        // Senders outside Main.players, such as spectators, get a marker prefix in front of
	        // their name.
	        if (Main.players.contains(p))
	        {
	          all.sendMessage(p.getDisplayName() + "§7: §f" + msg);
	        }
	        else
	        {
	          all.sendMessage("§8[§cX§7] " + p.getDisplayName() + "§7: §f" + msg);
	        }
	      }
	    }
	    else if (Main.gamestate == Spielstatus.NEUSTARTZEIT)
	    {			
		      e.setCancelled(true);
			  for (Player all : Bukkit.getOnlinePlayers()) {
			        all.sendMessage(p.getDisplayName() + "§7: §f" + msg);
			   }
	    }			
	  }
	
    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
          event.setCancelled(true);

    }
    // Verhindert, dass sich Blöcke wie Schnee oder Eis bilden

    @EventHandler
    public void onSnow(BlockFormEvent e) {

          e.setCancelled(true);

    }
    // Verwest nicht mehr im Baum (aufgrund Distanz zum Stamm)

    @EventHandler
    public void onDecay(LeavesDecayEvent event) {

          event.setCancelled(true);
          
    }
    
}
