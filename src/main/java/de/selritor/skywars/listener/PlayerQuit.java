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
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * On quit: credits stats during a round, removes the player from the first of players, spectators
 * or joiners that holds them, and sets the leave message.
 */
public class PlayerQuit implements Listener {
	
	public PlayerQuit(Main plugin) {
	}
	
	@EventHandler
	public void PlayerQuits(PlayerQuitEvent e) {
		
		Player p = e.getPlayer();
		
		
		// The player is removed only from the first list that contains them, before the round
		// check below, so the last player left wins. Outside a round no stats change.
		if (Main.players.contains(p)) {
			Main.players.remove(p);
		} else if (Main.spectators.contains(p)) {
			Main.spectators.remove(p);
		} else if (Main.joiners.contains(p)) {
			Main.joiners.remove(p);
		}
		
		
		//STATS-----------------------------------------------------------------------------
		
		
		if(Main.gamestate == Spielstatus.SPIELZEIT || Main.gamestate == Spielstatus.SCHUTZZEIT || Main.gamestate == Spielstatus.SPAWNZEIT) {
			if(Main.players.size() <= 1) {
				for (Player gewinner : Main.players) {
					String win = Main.cfg.getString("SKYWARS.MESSAGE.WONGAME.PLAYERWON").replace("&", "§").replace("%WINNER%", gewinner.getDisplayName()).replace("%WINNERCOINS%", String.valueOf(Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORWIN")));
					Bukkit.broadcastMessage(ConfigManager.prefix + win);
				}
				
				
				// Every player still in Main.players is credited one win and the FORWIN coins, off the
				// main thread, from a copy of the list that later deaths and quits leave alone.
				final ArrayList<Player> gewinnerliste = new ArrayList<>(Main.players);
				new BukkitRunnable() {
					@Override
					public void run() {
						for(Player gewinner : gewinnerliste) {
							StatsManager.addSiege(gewinner.getUniqueId().toString(), 1);
							CoinsAPI.addCoins(gewinner.getUniqueId().toString(), Main.cfg2.getInt("SKYWARS.CONFIG.COINSREWARD.FORWIN"));
						}
					}
				}.runTaskAsynchronously(Main.getInstance());
				
				
				
				
				NeustartCountdown.startNeustartCountdown();
			}
			new BukkitRunnable() {
				@Override
				public void run() {
					StatsManager.addSpiele(p.getUniqueId().toString(), 1);
				}
			}.runTaskAsynchronously(Main.getInstance());
		}
		
		// The display name still carries the colour set at join.
		String quit = MessagesManager.player_leave.replace("%PLAYER%", p.getDisplayName());

		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quit));
		
	}

}
