/*
 * Gives any player sender the setup start inventory through SetupInventory.OpenStartInventory,
 * whatever the arguments are. Other senders get an English refusal. The command returns true in
 * every case.
 */
package de.selritor.skywars.commands;

import de.selritor.skywars.setup.SetupInventory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetup implements CommandExecutor {


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 0) {
				SetupInventory.OpenStartInventory(player);
			}else {
				SetupInventory.OpenStartInventory(player);
			}
		}else {
			sender.sendMessage("§cThis Command is only for Players!");
		}
		return true;
	}

}
