/*
 * Lets a player holding SkyWars.Command.Start lower Main.Lobbyzeit to 6 when it is higher: 20
 * becomes 6, while 3 stays 3. Arguments make no difference, and a permitted player gets no
 * confirmation. Players without the permission get the prefixed no-permission message, and senders
 * that are not players get an English refusal.
 */
package de.selritor.skywars.commands;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.MessagesManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStart implements CommandExecutor {
	private static String permission = "SkyWars.Command.Start";

	public CommandStart(Main main) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			
			if(args.length == 0) {
				if(sender.hasPermission(permission)) {
					if(Main.Lobbyzeit > 6) {
						Main.Lobbyzeit = 6;
					}
				}else {
					sender.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
				}
			}else {
				if(sender.hasPermission(permission)) {
					if(Main.Lobbyzeit > 6) {
						Main.Lobbyzeit = 6;
					}
				}else {
					sender.sendMessage(ConfigManager.prefix+MessagesManager.nopermissions);
				}
			}
			
		}else {
			sender.sendMessage("§cThis Command is only for Players!");
		}
		// Returning true means Bukkit never shows the command's usage text.
		return true;
	}

}
