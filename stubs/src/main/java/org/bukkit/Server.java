// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	BukkitScheduler getScheduler();
	PluginManager getPluginManager();
	Messenger getMessenger();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	OfflinePlayer getOfflinePlayer(UUID id);
	List<World> getWorlds();
	World getWorld(String name);
	World createWorld(WorldCreator creator);
	int broadcastMessage(String message);
	ConsoleCommandSender getConsoleSender();
	Inventory createInventory(InventoryHolder holder, int size, String title);
	Inventory createInventory(InventoryHolder holder, InventoryType type);
	ScoreboardManager getScoreboardManager();
	void shutdown();
}
