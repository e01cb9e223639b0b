/*
 * Counts down Main.Spawnzeit once per second before the protection phase, showing it in the level
 * bar, the action bar or both, as set in the config. It broadcasts the value from 10 down to 0.
 * From 6 to 1 each player also hears a piano note. At 0 a different note plays, experience
 * progress resets, SchutzCountdown starts, the state becomes SCHUTZZEIT and this task cancels
 * itself.
 */
package de.selritor.skywars.countdown;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.utils.Spielstatus;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class SpawnCountdown {

	/**
	 * Private task id; only this class uses it, to stop its own countdown.
	 */
	private static int spawnrun;

	public static void startSpawnCountdown() {
		// The first run comes at once because of delay 0, then one run every 20 ticks.
		spawnrun = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				Main.Spawnzeit--;

				// Separate ifs, so with both flags set the level bar and the action bar both show
				// the countdown.
				if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINLEVBELBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						p.setLevel(Main.Spawnzeit);
					}

				} if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINACTIONBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						sendActionBar(p, MessagesManager.countdown_spawnzeit.replace("%SEKUNDEN%", String.valueOf(Main.Spawnzeit)));
					}
				}
				
				switch (Main.Spawnzeit) {
				case 10:
				case 9:
				case 8:
				case 7:
					String sekunden1 = MessagesManager.countdown_spawnzeit.replace("%SEKUNDEN%",
							String.valueOf(Main.Spawnzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunden1);
					
					break;
					
				// Same actions as cases 5 to 1, a broadcast plus the E note, kept as its own case.
				case 6:
					String sekunden2 = MessagesManager.countdown_spawnzeit.replace("%SEKUNDEN%",
							String.valueOf(Main.Spawnzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunden2);

					for(Player p : Bukkit.getOnlinePlayers()) { 
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0, Note.Tone.E, true));
					}

					break;
				case 5:
				case 4:
				case 3:
				case 2:
				case 1:
					String sekunden = MessagesManager.countdown_spawnzeit.replace("%SEKUNDEN%",
							String.valueOf(Main.Spawnzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunden);
					
					for(Player p : Bukkit.getOnlinePlayers()) { 
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0, Note.Tone.E, true));
					}

					break;
				case 0:
					String sekund = MessagesManager.countdown_spawnzeit.replace("%SEKUNDEN%",
							String.valueOf(Main.Spawnzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekund);

					for(Player p : Bukkit.getOnlinePlayers()) { 
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0, Note.Tone.C, true));
						// setExp(0) clears only the progress part of the experience bar; the level
						// set above stays.
						p.setExp(0);
					}

					// The next phase is started before this task is cancelled, so there is no
					// second with no countdown running.
					SchutzCountdown.startSchutzCountdown();
					Main.gamestate = Spielstatus.SCHUTZZEIT;
					Bukkit.getScheduler().cancelTask(SpawnCountdown.spawnrun);

					break;

				}

			}
		}, 0, 20);
	}

	/**
	 * Turns & codes into colours, wraps the text as a JSON chat component and sends it at position
	 * 2, above the hotbar; the player must be a CraftPlayer.
	 */
	public static void sendActionBar(Player player, String message) {
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer
				.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
		PacketPlayOutChat bar = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(bar);

	}

}
