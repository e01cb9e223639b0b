/*
 * Replies to a player with their coin balance. The template at SKYWARS.CONFIG.COMMAND.COINS in
 * Main.cfg2 has each & turned into a § colour code and %COINS% replaced by the string CoinsAPI
 * gives for the player's UUID, then it is sent after ConfigManager.prefix. Arguments make no
 * difference. Players without the permission and senders that are not players get no reply.
 */
package de.selritor.skywars.commands;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCoins implements CommandExecutor {

	public CommandCoins(Main main) {
	}
	private static String permission = "SkyWars.Command.Coins";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 0) {
				
				if(player.hasPermission(permission)) {
					String message = Main.cfg2.getString("SKYWARS.CONFIG.COMMAND.COINS").replace("&", "§").replace("%COINS%", CoinsAPI.getCoinsString(player.getUniqueId().toString()));
					player.sendMessage(ConfigManager.prefix + message);
				}
				
			}else {
				
				if(player.hasPermission(permission)) {
					String message = Main.cfg2.getString("SKYWARS.CONFIG.COMMAND.COINS").replace("&", "§").replace("%COINS%", CoinsAPI.getCoinsString(player.getUniqueId().toString()));
					player.sendMessage(ConfigManager.prefix + message);
				}
				
			}
			
		}
		return true;
	}

}
