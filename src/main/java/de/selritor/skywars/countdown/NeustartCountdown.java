/*
 * Runs the end-of-round countdown on the server thread, lowering the shared Main.Neustart counter
 * once per second and acting at set values. At 15 it cancels the game timer, sets the state to
 * NEUSTARTZEIT and sends everyone to the lobby spawn. At 14 it teleports them there again, and at
 * 10 it calls GameRecovery.recovery. From 5 to 1 it asks the BungeeCord proxy to move each player
 * to the fallback server. At 0 it cancels every scheduled task and shuts the server down.
 */
package de.selritor.skywars.countdown;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.Hologramm_Sendpack;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.utils.GameRecovery;
import de.selritor.skywars.utils.Spielstatus;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NeustartCountdown {
	
	/**
	 * Scheduler task id of this countdown; the task ends through cancelAllTasks at 0, not through
	 * this id.
	 */
	public static int runneustart;

	public static void startNeustartCountdown() {
		// Delay 0 and period 20 ticks make the first run happen at once and later runs about once
		// a second, so a counter set to 16 shows 15 on the first run.
		runneustart = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				// The decrement comes before every check below, so the display and the switch both
				// see the new value.
				Main.Neustart--;
				
				// This if and the next are separate, not if/else, so when both config flags are
				// true the level bar and the action bar both show the countdown.
				if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINLEVBELBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						p.setLevel(Main.Neustart);
					}

				} if (Main.cfg2.getBoolean("SKYWARS.CONFIG.COUNTDOWNINACTIONBAR")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						sendActionBar(p, MessagesManager.countdown_neustart.replace("%SEKUNDEN%", String.valueOf(Main.Neustart)));
					}
				}
				// Values not listed here get only the display updates above.
				switch (Main.Neustart) {
				case 14:
					for(Player p : Bukkit.getOnlinePlayers()) {
						// World and coordinates are read again from cfg3 for each player;
						// Bukkit.getWorld returns null when no loaded world has that name.
						World world1 = Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.WORLD"));
						double x1 = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.X");
						double y1 = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Y");
						double z1 = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Z");
						float yaw1 = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Yaw");
						float pitch1 = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Pitch");

						Location lobby1 = new Location(world1, x1, y1, z1);
						lobby1.setYaw(yaw1);
						lobby1.setPitch(pitch1);

						p.teleport(lobby1);
						p.setGameMode(GameMode.SURVIVAL);
						p.getInventory().clear();
					}
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					String sekunde = MessagesManager.countdown_neustart.replace("%SEKUNDEN%",
							String.valueOf(Main.Neustart));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunde);
					for(Player p : Bukkit.getOnlinePlayers()) {
						// The request is sent on each of the five seconds, so a player still
						// online after one request gets another a second later.
						joinserver(p, Main.cfg2.getString("SKYWARS.CONFIG.FALLBACKSERVER"));
					}
					break;
				case 10:
					GameRecovery.recovery();
					Bukkit.broadcastMessage(ConfigManager.prefix + "§7Startet Mapreset....");

					break;
				case 15:
					// Stops the game timer through its public task id before the state changes.
					Bukkit.getScheduler().cancelTask(SpielCountdown.spielrun);
					Main.gamestate = Spielstatus.NEUSTARTZEIT;

					for(Player p : Bukkit.getOnlinePlayers()) {
						World world = Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.WORLD"));
						double x = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.X");
						double y = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Y");
						double z = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Z");
						float yaw = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Yaw");
						float pitch = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Pitch");

						Location lobby = new Location(world, x, y, z);
						lobby.setYaw(yaw);
						lobby.setPitch(pitch);

						p.teleport(lobby);
						p.setGameMode(GameMode.SURVIVAL);
						p.getInventory().clear();
						// A new Hologramm_Sendpack is built for each player and the instance is
						// not kept here.
						new Hologramm_Sendpack(p);
					}
					
					String sekunden = MessagesManager.countdown_neustart.replace("%SEKUNDEN%", String.valueOf(Main.Neustart));
					Bukkit.broadcastMessage(ConfigManager.prefix + sekunden);

					break;
				case 0:
					// Cancels every task on the server scheduler, this countdown included, before
					// the server shuts down.
					Bukkit.getScheduler().cancelAllTasks();
					Bukkit.getServer().shutdown();
					break;

				}

			}
		}, 0, 20);
	}

	/**
	 * Builds a BungeeCord plugin message of two UTF strings, "Connect" and the target server name,
	 * and sends it through the player on the "BungeeCord" channel so the proxy moves that player.
	 */
	private static void joinserver(Player p, String server) {
		ByteArrayDataOutput out = ByteStreams.newDataOutput();
		try {
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (Exception e) {
		}
		p.sendPluginMessage(Main.getInstance(), "BungeeCord", out.toByteArray());
	}

	/**
	 * Turns & colour codes into section codes, wraps the text in a JSON chat component and sends
	 * it as a chat packet at position 2, which the client shows above the hotbar; the player must
	 * be a CraftBukkit v1_8_R3 CraftPlayer because of the cast.
	 */
	public static void sendActionBar(Player player, String message) {
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer
				.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
		PacketPlayOutChat bar = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(bar);
	}

}
