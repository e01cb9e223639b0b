/*
 * Ends a player's life in a round: the dead player moves from Main.players to Main.spectators,
 * kill and death messages are set, kills are counted in Main.kills, and stats and coins are
 * written on asynchronous tasks. When at most one player is left, the remaining players are
 * announced as winners and rewarded, and the restart countdown begins. The death handler updates
 * the lists before forcing the respawn, so onrespawn already sees the player as a spectator and
 * hands out the spectator kit, or sends deaths in the lobby and restart phases to the lobby spawn.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.countdown.NeustartCountdown;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.manager.StatsManager;
import de.selritor.skywars.utils.Spielstatus;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDeath implements Listener {

	@SuppressWarnings("unused")
	public PlayerDeath(Main plugin) {
		
	}
	
	@EventHandler
	public void PlayersDeath(PlayerDeathEvent e) {
		
		Player player = e.getEntity().getPlayer();
		// getKiller is null unless a player caused the death, so the instanceof check also serves
		// as the null check and separates player kills from falls, void and other causes.
		Player killer = e.getEntity().getKiller();
		
		// Clearing the drops means nothing the dead player carried lands in the world.
		e.getDrops().clear();
		
		if(killer instanceof Player) {
			
			// Only a living participant is moved, so a spectator who dies again is not added to
			// Main.spectators a second time.
			if(Main.players.contains(player)) {
				
				Main.players.remove(player);
				Main.spectators.add(player);
			}

			String killermessage = MessagesManager.player_killermessage.replace("%PLAYER%", player.getDisplayName());
			killer.sendMessage(ConfigManager.prefix + killermessage);

			// Counts kills per killer: the first kill stores 0 + 1 = 1, and a third kill turns 2
			// into 3.
			Main.kills.put(killer, Main.kills.getOrDefault(killer, 0) + 1);
			
			String playermessage = MessagesManager.player_playermessage.replace("%KILLER%", killer.getDisplayName());
			player.sendMessage(ConfigManager.prefix + playermessage);
			
			String deathmessage = MessagesManager.player_deathplayermessage.replace("%PLAYER%", player.getDisplayName()).replace("%KILLER%", killer.getDisplayName());
			e.setDeathMessage(ConfigManager.prefix + deathmessage);
			
			player.spigot().respawn();

			// These writes run off the main thread, keyed by UUID string; the killer's coin reward
			// comes from the FORKILL config value.
			new BukkitRunnable() {
				public void run() {
					StatsManager.addTode(player.getUniqueId().toString(), 1);
					StatsManager.addKills(killer.getUniqueId().toString(), 1);
					CoinsAPI.addCoins(killer.getUniqueId().toString(), Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORKILL"));    		
				}
			}.runTaskAsynchronously(Main.getInstance());
			
			
			// End check after the dead player has left Main.players. With three alive, the first
			// death leaves 2 and nothing happens, and the second leaves 1 and that player wins. If
			// the list is empty, the winner loop does nothing but the countdown still starts.
			if(Main.players.size() <= 1) {
				
				for(Player gewinner : Main.players) {
					
					// & becomes the § colour prefix, and %WINNERCOINS% shows the same FORWIN
					// amount that the asynchronous task credits.
					String wonmessage = Main.cfg.getString("SKYWARS.MESSAGE.WONGAME.PLAYERWON").replace("&", "§").replace("%WINNER%", gewinner.getDisplayName()).replace("%WINNERCOINS%", String.valueOf(Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORWIN")));    		
					Bukkit.broadcastMessage(ConfigManager.prefix + wonmessage);  	
					gewinner.getInventory().clear();
				}
				
				// The task credits a copy of the list, which later deaths and quits leave alone.
				final ArrayList<Player> gewinnerliste = new ArrayList<>(Main.players);
				new BukkitRunnable() {
					
					public void run() {
						
				    	for(Player gewinner : gewinnerliste) {
				    		StatsManager.addSiege(gewinner.getUniqueId().toString(), 1);
				    		CoinsAPI.addCoins(gewinner.getUniqueId().toString(), Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORWIN"));    		
				    	} 
					}
				}.runTaskAsynchronously(Main.getInstance());
		    	
				
				NeustartCountdown.startNeustartCountdown();	

			}
			
		}else{
				
			// A death without a player killer only sets the death message and counts a death, with
			// no kill or coin reward.
			String deathmessage = MessagesManager.player_deathmessage.replace("%PLAYER%", player.getDisplayName());
			e.setDeathMessage(ConfigManager.prefix + deathmessage);
			
			if(Main.players.contains(player)) {
				Main.players.remove(player);
				Main.spectators.add(player);
			}
			
			new BukkitRunnable() {
				public void run() {
					StatsManager.addTode(player.getUniqueId().toString(), 1);   		
				}
			}.runTaskAsynchronously(Main.getInstance());
				
			
			player.spigot().respawn();
			
			if(Main.players.size() <= 1) {
				
				for(Player gewinner : Main.players) {
					
					String wonmessage = Main.cfg.getString("SKYWARS.MESSAGE.WONGAME.PLAYERWON").replace("&", "§").replace("%WINNER%", gewinner.getDisplayName()).replace("%WINNERCOINS%", String.valueOf(Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORWIN")));    		
					Bukkit.broadcastMessage(ConfigManager.prefix + wonmessage);  	
					gewinner.getInventory().clear();
				}
				
				// The task credits a copy of the list, which later deaths and quits leave alone.
				final ArrayList<Player> gewinnerliste = new ArrayList<>(Main.players);
				new BukkitRunnable() {
					
					public void run() {
						
				    	for(Player gewinner : gewinnerliste) {
				    		StatsManager.addSiege(gewinner.getUniqueId().toString(), 1);
				    		CoinsAPI.addCoins(gewinner.getUniqueId().toString(), Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORWIN"));    		
				    	} 
					}
				}.runTaskAsynchronously(Main.getInstance());
		    	
				
				NeustartCountdown.startNeustartCountdown();	
			}
		}
	}
	
	  @EventHandler
	  public void onrespawn(PlayerRespawnEvent e)
	  {
	    Player player = e.getPlayer();
	    // During a running round only spectators are handled; anyone else keeps the server's
	    // respawn point.
	    if ((Main.gamestate == Spielstatus.SPIELZEIT) || (Main.gamestate == Spielstatus.SCHUTZZEIT) || (Main.gamestate == Spielstatus.SPAWNZEIT))
	    {
	      if (Main.spectators.contains(player))
	      {
	    	// Without a configured spectator world the respawn point stays unchanged, but the
	    	// spectator kit below is still applied.
	    	if (Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.WORLD") != null) {
	    		World world = Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.WORLD"));
	    		double x = Main.cfg3.getDouble("LOCATION.SKYWARS.SPECTATOR.X");
	    		double y = Main.cfg3.getDouble("LOCATION.SKYWARS.SPECTATOR.Y");
	    		double z = Main.cfg3.getDouble("LOCATION.SKYWARS.SPECTATOR.Z");
	    		// Yaw and pitch are stored as doubles and set separately, because this Location
	    		// constructor takes only the world and coordinates.
	    		float yaw = (float)Main.cfg3.getDouble("LOCATION.SKYWARS.SPECTATOR.Yaw");
	    		float pitch = (float)Main.cfg3.getDouble("LOCATION.SKYWARS.SPECTATOR.Pitch");
	    		Location loc = new Location(world, x, y, z);
	    	      loc.setYaw(yaw);
	    	      loc.setPitch(pitch);
	    	      e.setRespawnLocation(loc);
	    	}
	    	player.getInventory().clear();
	    	player.setGameMode(GameMode.SPECTATOR);
	    	player.setAllowFlight(true);
	    	player.setFireTicks(0);
	    	player.setFoodLevel(20);
	    	
	        ItemStack item = new ItemStack(Material.COMPASS);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§5Teleporter");
	        item.setItemMeta(itemmeta);
	        // Slot 0 gets the compass named §5Teleporter, the exact name PlayerInteract checks
	        // before it opens the head menu.
	        player.getInventory().setItem(0, item);
	        
	        // A duration of Integer.MAX_VALUE ticks means the invisibility effectively never runs
	        // out; amplifier 1 is level II.
	        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));      	      	
	      }
	    }
	    else if ((Main.gamestate == Spielstatus.LOBBYZEIT) || (Main.gamestate == Spielstatus.NEUSTARTZEIT))
	    {
	      // In the lobby and restart phases, every respawning player returns to the configured
	      // lobby spawn, whatever list they are in.
	      World world = Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.WORLD"));
	      double x = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.X");
	      double y = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Y");
	      double z = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Z");
	      float yaw = (float)Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Yaw");
	      float pitch = (float)Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Pitch");
	      Location loc = new Location(world, x, y, z);
	      loc.setYaw(yaw);
	      loc.setPitch(pitch);
	      e.setRespawnLocation(loc);
	    }
	  }
	
}
