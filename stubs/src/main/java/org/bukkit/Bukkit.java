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
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	/**
	 * Unlike Bukkit, whose setServer throws once a server is set, this stub's setServer overwrites
	 * it on each call, so the static calls go to the last server set.
	 */
	private static volatile Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }

	/** Each start of the host replaces the server. */
	public static void setServer(Server s) { server = s; }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static World createWorld(WorldCreator creator) { return server.createWorld(creator); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static Inventory createInventory(InventoryHolder holder, int size, String title) { return server.createInventory(holder, size, title); }
	public static Inventory createInventory(InventoryHolder holder, InventoryType type) { return server.createInventory(holder, type); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
}
