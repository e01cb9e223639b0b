/*
 * Runs the protection-time countdown, lowering Main.Schutzzeit once per second and showing it in
 * the level bar, the action bar or both, as set in the config. At 10 it broadcasts the time and
 * gives each online player one kit while counting one played game for them. From 5 to 1 it only
 * broadcasts. At 0 it starts SpielCountdown, sets the state to SPIELZEIT and cancels its own task.
 */
package de.selritor.skywars.countdown;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.KitManager;
import de.selritor.skywars.manager.KitsAPI;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.manager.StatsManager;
import de.selritor.skywars.utils.Spielstatus;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class SchutzCountdown {

	/**
	 * Task id from the scheduler, used at 0 to stop this countdown.
	 */
	public static int schutzcountdown;

	/**
	 * Starts the protection countdown. SpawnCountdown calls it when Spawnzeit reaches 0.
	 */
	public static void startSchutzCountdown() {
		// Delay 0 and period 20 ticks make the first decrement happen at once; a Schutzzeit of 11
		// shows 10 and hands out kits on the very first run.
		schutzcountdown = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				Main.Schutzzeit--;
				
		// This if and the next are separate, so both displays update when both config flags are
		// true.
		if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINLEVBELBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						p.setLevel(Main.Schutzzeit);
					}

				} if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINACTIONBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						sendActionBar(p, MessagesManager.countdown_Schutzzeit.replace("%SEKUNDEN%", String.valueOf(Main.Schutzzeit)));
					}
				}
				// Values not listed here only update the displays.
				switch (Main.Schutzzeit) {
				case 10:
					
					String sekunde = MessagesManager.countdown_Schutzzeit.replace("%SEKUNDEN%",
							String.valueOf(Main.Schutzzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde);

					for(Player p : Bukkit.getOnlinePlayers()) {
						// Kits are checked in a fixed order and the first whose KitsAPI value
						// equals 2 is given. A player with 2 for both MAURER and TANK gets the
						// Maurer kit, and a player with no match falls through to the starter kit.
						String uuid = p.getUniqueId().toString();
						if(KitsAPI.getSTART(uuid)==2) {
							KitManager.setStarterKit(p);
							// Every branch, the fallback included, adds exactly one played game,
							// so each player online at this tick is counted once.
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getMAURER(uuid)==2) {
							KitManager.setMaurerKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getGRILLMEISTER(uuid)==2) {
							KitManager.setGrillmeisterKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getZAUBERER(uuid)==2) {
							KitManager.setZaubererKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getCRAFTER(uuid)==2) {
							KitManager.setCrafterKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getENDERMANN(uuid)==2) {
							KitManager.setEndermannKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getTANK(uuid)==2) {
							KitManager.setTankKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getWOLFSJUNGE(uuid)==2) {
							KitManager.setWolfsjungeKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getHEXE(uuid)==2) {
							KitManager.setHexeKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getCREEPER(uuid)==2) {
							KitManager.setCreeperKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getASSASINE(uuid)==2) {
							KitManager.setAssasineKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getBERGARBEITER(uuid)==2) {
							KitManager.setBergarbeiterKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getBAUER(uuid)==2) {
							KitManager.setBauerKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getKNÜPPEL(uuid)==2) {
							KitManager.setKnüppelKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getSCHNEEMANN(uuid)==2) {
							KitManager.setSchneemannKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getANGLER(uuid)==2) {
							KitManager.setAnglerKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getGEIZHALZ(uuid)==2) {
							KitManager.setGeizhalzKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else if(KitsAPI.getMLG(uuid)==2) {
							KitManager.setMLGKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
						else {
							KitManager.setStarterKit(p);
							StatsManager.addSpiele(uuid, 1);
						}
					}
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					String sekunde1 = MessagesManager.countdown_Schutzzeit.replace("%SEKUNDEN%",
							String.valueOf(Main.Schutzzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde1);
					break;
				case 0:
					// The game timer is started before this task is cancelled; without cancelTask,
					// this task would keep lowering Schutzzeit below zero each second, with no
					// case matching.
					SpielCountdown.startSpielCountdown();
					Main.gamestate = Spielstatus.SPIELZEIT;
					Bukkit.getServer().getScheduler().cancelTask(SchutzCountdown.schutzcountdown);
					

				}

			}
		}, 0, 20);
	}

	/**
	 * Turns & codes into colours, wraps the text in a JSON chat component and sends it at chat
	 * position 2, above the hotbar; the player must be a CraftPlayer.
	 */
	public static void sendActionBar(Player player, String message) {
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer
				.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
		PacketPlayOutChat bar = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(bar);

	}

}
