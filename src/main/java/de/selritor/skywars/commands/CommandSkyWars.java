/*
 * Handles the /sw command by branching on the argument count and then on the first argument,
 * checking the setup permission inside each branch. It can print plugin info or a help listing,
 * lower Main.Lobbyzeit, save the sender's position to Main.cfg3 and Main.file3, store numbered
 * spawn and ranking positions through LocationManager, or change an online player's coins through
 * CoinsAPI. Unknown subcommands and unsupported argument counts fall back to the help listing.
 * Senders that are not players get an English refusal.
 */
package de.selritor.skywars.commands;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.LocationManager;
import de.selritor.skywars.manager.MessagesManager;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSkyWars implements CommandExecutor {

	public CommandSkyWars(Main main) {
	}
	/**
	 * This single permission gates every subcommand here, including start and the coin changes,
	 * not only the setup ones.
	 */
	private static String permission = "SkyWars.Command.Setup";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			// With no arguments, a permitted player sees the version and author list from the
			// plugin description; anyone else gets the prefixed no-permission message.
			if(args.length == 0) {
				
				if(sender.hasPermission(permission)) {
					
					player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
					player.sendMessage(" §aPlugin version: §7" +Main.getInstance().getDescription().getVersion());
					player.sendMessage(" §aPlugin author: §7"+Main.getInstance().getDescription().getAuthors());
					player.sendMessage(" §cUse §7/§asw help");
					player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
					return true;
				}
				player.sendMessage(ConfigManager.prefix + MessagesManager.nopermissions);
				return true;
			}else if(args.length == 1) {
				
				// "help" prints the same listing that every unmatched first argument prints
				// further down.
				if(args[0].equalsIgnoreCase("help")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					player.sendMessage(ConfigManager.prefix);
					player.sendMessage(" §a/sw §8- §7Plugin Beschreibung");
					player.sendMessage(" §a/sw start  §8- §7Startet das Spiel");
					player.sendMessage(" §a/sw setlobby  §8- §7Setzt den Lobbyspawn");
					player.sendMessage(" §a/sw sethologramm  §8- §7Setzt das Hologramm");
					player.sendMessage(" §a/sw setspecspawn  §8- §7Setzt den Spectatorspawn");
					player.sendMessage(" §a/sw setspawn <Number>  §8- §7Setzt einen Spielerspawn");
					player.sendMessage(" §a/sw setranking <Number>  §8- §7Setzt einen Rarnkingplatz");
					player.sendMessage(" §a/sw addcoins <Player> <Coins> §8- §7Fügt einem Spieler coins hinzu");
					player.sendMessage(" §a/sw remcoins <Player> <Coins> §8- §7Entfernt einem Spieler Coins");
					player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
					
				}else if(args[0].equalsIgnoreCase("start")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					// Only lowers the value, never raises it: 30 becomes 6, while 4 stays 4. No
					// confirmation message is sent either way.
					if(Main.Lobbyzeit > 6) {
						Main.Lobbyzeit = 6;
					}
					
				}else if(args[0].equalsIgnoreCase("setlobby")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					// Each field goes into its own key under LOCATION.SKYWARS.LOBBYSPAWN. The
					// float yaw and pitch are cast to double, so they are stored as doubles. These
					// set calls change only the in-memory config until the save below.
					Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.WORLD", player.getWorld().getName());
					Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.X", player.getLocation().getX());
					Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Y", player.getLocation().getY());
					Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Z", player.getLocation().getZ());
					Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Yaw", (double) player.getLocation().getYaw());
					Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Pitch", (double) player.getLocation().getPitch());
					
					// The save writes all of cfg3 to file3. If it throws IOException, the stack
					// trace is printed and the player gets no confirmation, but the new values
					// stay in memory.
					try {
					Main.cfg3.save(Main.file3);
					sender.sendMessage(ConfigManager.prefix + "§aLobbyspawn set!");
					}catch (IOException e) {
					e.printStackTrace();
				}
					
				}else if(args[0].equalsIgnoreCase("sethologramm")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					// Uses the same six-key layout as the lobby spawn, under
					// LOCATION.SKYWARS.HOLOGRAMM.
					Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.WORLD", player.getWorld().getName());
					Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.X", player.getLocation().getX());
					Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Y", player.getLocation().getY());
					Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Z", player.getLocation().getZ());
					Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Yaw", (double) player.getLocation().getYaw());
					Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Pitch", (double) player.getLocation().getPitch());
					
					try {
					// Handles a failed save the same way as setlobby: the error is only printed,
					// and the success message is skipped.
					Main.cfg3.save(Main.file3);
					sender.sendMessage(ConfigManager.prefix + "§aHologramm set!");
					}catch (IOException e) {
					e.printStackTrace();
				}
					
				}else if(args[0].equalsIgnoreCase("setspecspawn")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					// Uses the same six-key layout under LOCATION.SKYWARS.SPECTATOR, then saves
					// the file the same way.
					Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.WORLD", player.getWorld().getName());
					Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.X", player.getLocation().getX());
					Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Y", player.getLocation().getY());
					Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Z", player.getLocation().getZ());
					Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Yaw", (double) player.getLocation().getYaw());
					Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Pitch", (double) player.getLocation().getPitch());
					
					try {
					Main.cfg3.save(Main.file3);
					sender.sendMessage(ConfigManager.prefix + "§aSpectatorspawn set!");
					}catch (IOException e) {
					e.printStackTrace();
				}
					
				}else {
					// Any other single argument, such as "setspawn" with no number, ends up in
					// this help listing when the player has the permission.
					if(!sender.hasPermission(permission)) {
					    player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
					    return true;
					}
					player.sendMessage(ConfigManager.prefix);
					player.sendMessage(" §a/sw §8- §7Plugin Beschreibung");
					player.sendMessage(" §a/sw start  §8- §7Startet das Spiel");
					player.sendMessage(" §a/sw setlobby  §8- §7Setzt den Lobbyspawn");
					player.sendMessage(" §a/sw sethologramm  §8- §7Setzt das Hologramm");
					player.sendMessage(" §a/sw setspecspawn  §8- §7Setzt den Spectatorspawn");
					player.sendMessage(" §a/sw setspawn <Number>  §8- §7Setzt einen Spielerspawn");
					player.sendMessage(" §a/sw setranking <Number>  §8- §7Setzt einen Rarnkingplatz");
					player.sendMessage(" §a/sw addcoins <Player> <Coins> §8- §7Fügt einem Spieler coins hinzu");
					player.sendMessage(" §a/sw remcoins <Player> <Coins> §8- §7Entfernt einem Spieler Coins");
					player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				}
			}else if(args.length == 2) {
				
				// Two-argument subcommands take a number as their second argument.
				if(args[0].equalsIgnoreCase("setspawn")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					try {
						// Input that is not a number, such as "abc", lands in the catch block. It
						// gets the same message as 0 or a negative number.
						int i = Integer.parseInt(args[1]);
						
						// Any positive number is accepted, with no upper bound. For example,
						// "setspawn 3" stores the position under LOCATION.SKYWARS.SPAWN.3.
						if(i >= 1) {
							LocationManager.setLocation("LOCATION.SKYWARS.SPAWN." + i, player.getLocation(), true);
							player.sendMessage(ConfigManager.prefix + "§aSpawn mit der Nummer §7" + i + " §egesetzt!");
						}else {
							player.sendMessage(ConfigManager.prefix + "§cDu musst eine gültige Zahl angeben!");
						}
						
					}catch (NumberFormatException e) {
						player.sendMessage(ConfigManager.prefix + "§cDu musst eine gültige Zahl angeben!");
					}
					
				}else if(args[0].equalsIgnoreCase("setranking")) {
					
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					try {
						// Parsing fails the same way as in setspawn and gives the same error
						// message.
						int i = Integer.parseInt(args[1]);
						
						// Only places 1 to 10 are accepted: "setranking 10" writes
						// LOCATION.SKYWARS.TOP10.10, while 11 or 0 is rejected.
						if(i >= 1 && i <= 10) {
							LocationManager.setLocation("LOCATION.SKYWARS.TOP10." + i, player.getLocation(), true);
							player.sendMessage(ConfigManager.prefix + "§aRankingplatz §7" + i + " §egesetzt!");
						}else {
							player.sendMessage(ConfigManager.prefix + "§cDu musst eine gültige Zahl angeben!");
						}
						
					}catch (NumberFormatException e) {
						player.sendMessage(ConfigManager.prefix + "§cDu musst eine gültige Zahl angeben!");
					}
					
				}else {
					// An unmatched first argument with two arguments falls back to the help
					// listing.
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					player.sendMessage(ConfigManager.prefix);
					player.sendMessage(" §a/sw §8- §7Plugin Beschreibung");
					player.sendMessage(" §a/sw start  §8- §7Startet das Spiel");
					player.sendMessage(" §a/sw setlobby  §8- §7Setzt den Lobbyspawn");
					player.sendMessage(" §a/sw sethologramm  §8- §7Setzt das Hologramm");
					player.sendMessage(" §a/sw setspecspawn  §8- §7Setzt den Spectatorspawn");
					player.sendMessage(" §a/sw setspawn <Number>  §8- §7Setzt einen Spielerspawn");
					player.sendMessage(" §a/sw setranking <Number>  §8- §7Setzt einen Rarnkingplatz");
					player.sendMessage(" §a/sw addcoins <Player> <Coins> §8- §7Fügt einem Spieler coins hinzu");
					player.sendMessage(" §a/sw remcoins <Player> <Coins> §8- §7Entfernt einem Spieler Coins");
					player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				}
			}else if(args.length == 3) {
				
				// Coin subcommands take a player name and an amount, in that order.
				if(args[0].equalsIgnoreCase("addcoins")) {
					
					// This check uses player instead of sender, but both refer to the same object
					// here.
					if(!player.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					String name = args[1];
					try {
						int number = Integer.parseInt(args[2]);
						
						// An amount below 1, or a name for which Bukkit.getPlayer returns null, is
						// dropped without any message. Only a valid amount for a player Bukkit can
						// find reaches CoinsAPI.
						if(number >= 1) {
							if(Bukkit.getPlayer(name) != null) {
								Player target = Bukkit.getPlayer(name);
								// Coins are keyed by the target's UUID string, the same key
								// CommandCoins uses to read the balance.
								CoinsAPI.addCoins(target.getUniqueId().toString(), number);
								player.sendMessage(ConfigManager.prefix + "§7Du hast §3" + target.getDisplayName() + "§a " + number + " §7Coins hinzugefügt");
							}
						}
						
					}catch (NumberFormatException e) {
						player.sendMessage(ConfigManager.prefix + "§cDu musst eine gültige Zahl angeben!");
					}
					
				}else if(args[0].equalsIgnoreCase("remcoins")) {
					
					if(!player.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					
					String name = args[1];
					try {
						// An amount that is not a number gets the shared error message. Zero,
						// negative amounts and unknown names are ignored silently, as in addcoins.
						int number = Integer.parseInt(args[2]);
						
						if(number >= 1) {
							if(Bukkit.getPlayer(name) != null) {
								Player target = Bukkit.getPlayer(name);
								// The amount is passed to CoinsAPI as given; this method does no
								// check against the current balance.
								CoinsAPI.removeCoins(target.getUniqueId().toString(), number);
								player.sendMessage(ConfigManager.prefix + "§7Du hast §3" + target.getDisplayName() + "§a " + number + " §7Coins entfernt");
							}
						}
						
					}catch (NumberFormatException e) {
						player.sendMessage(ConfigManager.prefix + "§cDu musst eine gültige Zahl angeben!");
					}
					
				}else {
					// An unmatched first argument with three arguments also ends in the help
					// listing.
					if(!sender.hasPermission(permission)) {
						player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
						return true;
					}
					player.sendMessage(ConfigManager.prefix);
					player.sendMessage(" §a/sw §8- §7Plugin Beschreibung");
					player.sendMessage(" §a/sw start  §8- §7Startet das Spiel");
					player.sendMessage(" §a/sw setlobby  §8- §7Setzt den Lobbyspawn");
					player.sendMessage(" §a/sw sethologramm  §8- §7Setzt das Hologramm");
					player.sendMessage(" §a/sw setspecspawn  §8- §7Setzt den Spectatorspawn");
					player.sendMessage(" §a/sw setspawn <Number>  §8- §7Setzt einen Spielerspawn");
					player.sendMessage(" §a/sw setranking <Number>  §8- §7Setzt einen Rarnkingplatz");
					player.sendMessage(" §a/sw addcoins <Player> <Coins> §8- §7Fügt einem Spieler coins hinzu");
					player.sendMessage(" §a/sw remcoins <Player> <Coins> §8- §7Entfernt einem Spieler Coins");
					player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				}
			}else {
				// Four or more arguments always lead to the permission check and then the help
				// listing.
				if(!sender.hasPermission(permission)) {
					player.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
					return true;
				}
				player.sendMessage(ConfigManager.prefix);
				player.sendMessage(" §a/sw §8- §7Plugin Beschreibung");
				player.sendMessage(" §a/sw start  §8- §7Startet das Spiel");
				player.sendMessage(" §a/sw setlobby  §8- §7Setzt den Lobbyspawn");
				player.sendMessage(" §a/sw sethologramm  §8- §7Setzt das Hologramm");
				player.sendMessage(" §a/sw setspecspawn  §8- §7Setzt den Spectatorspawn");
				player.sendMessage(" §a/sw setspawn <Number>  §8- §7Setzt einen Spielerspawn");
				player.sendMessage(" §a/sw setranking <Number>  §8- §7Setzt einen Rarnkingplatz");
				player.sendMessage(" §a/sw addcoins <Player> <Coins> §8- §7Fügt einem Spieler coins hinzu");
				player.sendMessage(" §a/sw remcoins <Player> <Coins> §8- §7Entfernt einem Spieler Coins");
				player.sendMessage("§7-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
			}
		}else {
			// Console and other senders that are not players cannot use any subcommand, because
			// each one needs the sender's location or a player reply.
			sender.sendMessage("§cThis Command is only for Players!");
		}
		// Returning true on every path means Bukkit never shows the command's usage text.
		return true;
	}

}
