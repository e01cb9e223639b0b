/*
 * Handles the stats command: for a player with the SkyWars.Command.Stats permission it gathers
 * kills, deaths, rank, games and wins from StatsManager and coins from CoinsAPI, then sends the
 * nine lines configured in Main.cfg2 with their placeholders filled in. Console senders and
 * players without the permission each get a single refusal message instead.
 */
package de.selritor.skywars.commands;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.manager.StatsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStats implements CommandExecutor {

	public CommandStats(Main main) {
	}
	private static String permission = "SkyWars.Command.Stats";

	/**
	 * Sends the lines COMMAND.STATS.LINE1 to LINE9 with the player's stats filled in; any arguments
	 * are ignored.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(player.hasPermission(permission)) {
				String uuid = player.getUniqueId().toString();
				int kills = StatsManager.getKills(uuid);
				// The KD value is printed with String.valueOf, so one kill and zero deaths shows
				// as 1.0, not 1.
				int deaths = StatsManager.getTode(uuid);
				// Cast to double as in the stats hologram, where zero deaths count as one.
				double kd = (double) kills / (double) Math.max(1, deaths);
				String rank = String.valueOf(StatsManager.getUserRanking(uuid));
				String coins = CoinsAPI.getCoinsString(uuid);
				String games = String.valueOf(StatsManager.getSpiele(uuid));
				String wins = String.valueOf(StatsManager.getSiege(uuid));
				for(int i = 1; i <= 9; i++) {
					// '&' becomes '§' before the placeholders are replaced, so only the configured
					// text is recoloured and an '&' inside a display name stays as it is.
					String line = Main.cfg2.getString("SKYWARS.CONFIG.COMMAND.STATS.LINE" + i).replace("&", "§")
							.replace("%PLAYER%", player.getDisplayName())
							.replace("%RANK%", rank)
							.replace("%KILLS%", String.valueOf(kills))
							.replace("%DEATHS%", String.valueOf(deaths))
							.replace("%KD%", String.valueOf(kd))
							.replace("%COINS%", coins)
							.replace("%GAMES%", games)
							.replace("%WINS%", wins);
					player.sendMessage(line);
				}
			}else {
				player.sendMessage(ConfigManager.prefix + MessagesManager.nopermissions);
			}
		}else {
			sender.sendMessage("§cThis Command is only for Players!");
		}
		// Returning true in every branch keeps Bukkit from also sending the command's usage text.
		return true;
	}

}
