package de.selritor.skywars.countdown;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.LocationManager;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Lobby phase: counts Main.Lobbyzeit down once per second, first run included, so a start value of
 * 31 shows 30 first. At 0 the joiners are sent to their spawns and SpawnCountdown takes over, or,
 * with too few joiners, the count starts again.
 */
public class LobbyCountdown {

	public static int lobbyrun;

	public static void startcountdown() {
		lobbyrun = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				Main.Lobbyzeit--;

				if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINLEVBELBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						p.setLevel(Main.Lobbyzeit);
					}

				} if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINACTIONBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						SpawnCountdown.sendActionBar(p, MessagesManager.countdown_lobby.replace("%SEKUNDEN%", String.valueOf(Main.Lobbyzeit)));
					}
				}

				switch (Main.Lobbyzeit) {
				case 30:
				case 20:
				case 10:
				case 5:
				case 4:
				case 3:
				case 2:
				case 1:
					String sekunden = MessagesManager.countdown_lobby.replace("%SEKUNDEN%",
							String.valueOf(Main.Lobbyzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunden);
					break;
				case 0:
					int minplayer = Main.cfg2.getInt("SKYWARS.CONFIG.MIN_PLAYERS");
					if (Main.joiners.size() < minplayer) {
						String nicht = MessagesManager.countdown_lobby_nichtgenügendspieler.replace("%MINPLAYER%",
								String.valueOf(minplayer));
						Bukkit.broadcastMessage(ConfigManager.prefix + nicht);
						Main.Lobbyzeit = 31;
						break;
					}

					Main.ingame = true;
					Main.gamestate = Spielstatus.SPAWNZEIT;
					// Spawn numbers start at 1, in join order.
					int spawn = 1;
					for(Player p : Main.joiners) {
						Main.players.add(p);
						p.getInventory().clear();
						p.teleport(LocationManager.getLocation("LOCATION.SKYWARS.SPAWN." + spawn, true));
						spawn++;
					}
					Main.joiners.clear();

					SpawnCountdown.startSpawnCountdown();
					Bukkit.getScheduler().cancelTask(LobbyCountdown.lobbyrun);
					break;
				}
			}
		}, 0, 20);
	}

}
