/*
 * Counts down Main.Spielzeit once per second during the game, with no level-bar or action-bar
 * display. It broadcasts the remaining seconds at 300, 240, 180, 120, 60, 30, 20, 15, 10 and from
 * 5 to 1. At 0 it starts NeustartCountdown, sets the state to NEUSTARTZEIT and cancels itself.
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
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class SpielCountdown {
	
	/**
	 * Public so that NeustartCountdown can cancel this task by id at its 15-second mark.
	 */
	public static int spielrun;

	public static void startSpielCountdown() {
		// With delay 0 the first run is immediate; a Spielzeit of 301 announces 300 right away.
		spielrun = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				// If Spielzeit is 0 or less when the task starts, the counter only grows more
				// negative, case 0 never matches and the task keeps running.
				Main.Spielzeit--;
				// Values not listed only lower the counter.
				switch (Main.Spielzeit) {
				
				case 0:
					String sekunden23 = MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunden23);
					// The restart countdown is started before this task cancels itself; cancelTask
					// keeps Spielzeit from being lowered past zero.
					NeustartCountdown.startNeustartCountdown();
					Main.gamestate = Spielstatus.NEUSTARTZEIT;
					Bukkit.getScheduler().cancelTask(SpielCountdown.spielrun);

					break;
					
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 10:
				case 15:
				case 20:
					String sekunde12 = MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde12);
					break;
				case 30:
					String sekunde13 = MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde13);

					break;
				case 60:
					String sekunde14 = MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde14);

					break;
				case 120:
					String sekunde15= MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde15);

					break;
				case 180:
					String sekunde16= MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde16);
					break;
				
				case 240:
					String sekunde17= MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde17);

					break;
				case 300:
					String sekunde18= MessagesManager.countdown_imspiel.replace("%SEKUNDEN%",
							String.valueOf(Main.Spielzeit));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde18);

					break;

				}

			}
		}, 0, 20);
	}

	/**
	 * Turns & codes into colours, wraps the text as a JSON component and sends it as a chat packet
	 * at position 2; the player must be a CraftPlayer.
	 */
	public static void sendActionBar(Player player, String message) {
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer
				.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
		PacketPlayOutChat bar = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(bar);

	}

}
