/*
 * Both handlers read Main's shared static state: the gamestate chooses the server-list MOTD, and
 * the ingame flag decides whether logins are refused.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.utils.Spielstatus;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Sets the server-list cap and MOTD from the game state, and refuses logins while a round runs.
 */
public class ServerList implements Listener {

	public ServerList(Main plugin) {
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// The cap is set first so the full-lobby check below compares against the configured
		// maximum.
		e.setMaxPlayers(ConfigManager.max_players);

		if (Main.gamestate == Spielstatus.LOBBYZEIT) {
			// The check is exact equality: with a cap of 8, only exactly 8 online shows the
			// full-lobby MOTD.
			if (Bukkit.getOnlinePlayers().size() == e.getMaxPlayers()) {
				e.setMotd(Main.cfg2.getString("SKYWARS.CONFIG.MOTD.FULLLOBBY").replace("&", "§"));
			} else {
				e.setMotd(Main.cfg2.getString("SKYWARS.CONFIG.MOTD.LOBBY").replace("&", "§"));
			}
		}
		// All three round phases share the in-game MOTD; any other state keeps the server's
		// default MOTD.
		if (Main.gamestate == Spielstatus.SPAWNZEIT || Main.gamestate == Spielstatus.SPIELZEIT
				|| Main.gamestate == Spielstatus.SCHUTZZEIT) {
			e.setMotd(Main.cfg2.getString("SKYWARS.CONFIG.MOTD.INGAME").replace("&", "§"));
		}
		if (Main.gamestate == Spielstatus.NEUSTARTZEIT) {
			e.setMotd(Main.cfg2.getString("SKYWARS.CONFIG.MOTD.RESTART").replace("&", "§"));
		}
	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		// The player is refused at the login stage with a German message, before they enter the
		// world.
		if (Main.ingame == true) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§cDie Runde ist bereits begonnen!");
		}

	}

}
