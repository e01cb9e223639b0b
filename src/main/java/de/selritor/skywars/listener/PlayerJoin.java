/*
 * Runs on every player join: moves the player to the configured lobby spawn, makes sure stats, kit
 * and coin records exist, colours their names by permission and sets the join message. While no
 * round runs, the player is added to Main.joiners, the lobby countdown is started once enough
 * players are there, and the player's inventory and state are reset for the lobby. During a round
 * the player is kicked instead. updateScoreboard builds the lobby sidebar, and the static
 * startedCountdown flag is shared by all joins.
 */
package de.selritor.skywars.listener;

import de.selritor.skywars.Main;
import de.selritor.skywars.countdown.LobbyCountdown;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.Hologramm_Sendpack;
import de.selritor.skywars.manager.KitsAPI;
import de.selritor.skywars.manager.MessagesManager;
import de.selritor.skywars.manager.StatsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerJoin implements Listener{
	
	/**
	 * The plugin argument is ignored; everything is read through Main's static fields.
	 */
	public PlayerJoin(Main plugin) {
	}
	
	/**
	 * Shared by every join, so only the first join that reaches the minimum starts the countdown;
	 * this class only ever sets it to true.
	 */
	public static boolean startedCountdown = false;
	
	@EventHandler
	public void PlayersJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		final String uuid = p.getUniqueId().toString();
		
		// Bukkit.getWorld returns null when no loaded world has the configured name, so the lobby
		// world must be loaded before players join.
		World world = Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.WORLD"));
		double x = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.X");
		double y = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Y");
		double z = Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Z");
		// Location keeps yaw and pitch as floats, so the config doubles are narrowed here.
		float yaw = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Yaw");
		float pitch = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.LOBBYSPAWN.Pitch");
		
		Location loc = new Location(world, x, y, z);
		loc.setYaw(yaw);
		loc.setPitch(pitch);
		
		// The teleport happens before the round check, so a player who is kicked below is still
		// moved first.
		p.teleport(loc);
		
		// The record checks run on an async task so they don't block the main server thread; uuid
		// is a final String so the inner class can capture it.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				// Each record is created only when missing, so a returning player keeps their
				// existing stats, kits and coins.
				if(!StatsManager.playerExists(uuid)) {
					StatsManager.createPlayer(uuid);
				}
				if(!KitsAPI.playerExists(uuid)) {
					KitsAPI.createPlayer(uuid);
				}
				if(!CoinsAPI.playerExists(uuid)) {
					CoinsAPI.createPlayer(uuid);
				}
			}
		}.runTaskAsynchronously(Main.getInstance());
		
		
		// The first matching permission in this order wins: a player with both DARK_RED and GREEN
		// gets §4. A player with none gets §f, the same as WHITE.
		if (p.hasPermission("SkyWars.DARK_RED")) {
			p.setDisplayName("§4" + p.getName());
			p.setPlayerListName("§4" + p.getName());
		} else if (p.hasPermission("SkyWars.LIGHT_RED")) {
			p.setDisplayName("§c" + p.getName());
			p.setPlayerListName("§c" + p.getName());
		} else if (p.hasPermission("SkyWars.YELLOW")) {
			p.setDisplayName("§e" + p.getName());
			p.setPlayerListName("§e" + p.getName());
		} else if (p.hasPermission("SkyWars.GOLD")) {
			p.setDisplayName("§6" + p.getName());
			p.setPlayerListName("§6" + p.getName());
		} else if (p.hasPermission("SkyWars.GREEN")) {
			p.setDisplayName("§2" + p.getName());
			p.setPlayerListName("§2" + p.getName());
		} else if (p.hasPermission("SkyWars.LIGHT_GREEN")) {
			p.setDisplayName("§a" + p.getName());
			p.setPlayerListName("§a" + p.getName());
		} else if (p.hasPermission("SkyWars.LIGHT_BLUE")) {
			p.setDisplayName("§b" + p.getName());
			p.setPlayerListName("§b" + p.getName());
		} else if (p.hasPermission("SkyWars.TEAL")) {
			p.setDisplayName("§3" + p.getName());
			p.setPlayerListName("§3" + p.getName());
		} else if (p.hasPermission("SkyWars.BLUE")) {
			p.setDisplayName("§1" + p.getName());
			p.setPlayerListName("§1" + p.getName());
		} else if (p.hasPermission("SkyWars.INDIGO")) {
			p.setDisplayName("§9" + p.getName());
			p.setPlayerListName("§9" + p.getName());
		} else if (p.hasPermission("SkyWars.LIGHT_PURPLE")) {
			p.setDisplayName("§d" + p.getName());
			p.setPlayerListName("§d" + p.getName());
		} else if (p.hasPermission("SkyWars.PURPLE")) {
			p.setDisplayName("§5" + p.getName());
			p.setPlayerListName("§5" + p.getName());
		} else if (p.hasPermission("SkyWars.WHITE")) {
			p.setDisplayName("§f" + p.getName());
			p.setPlayerListName("§f" + p.getName());
		} else if (p.hasPermission("SkyWars.LIGHT_GREY")) {
			p.setDisplayName("§7" + p.getName());
			p.setPlayerListName("§7" + p.getName());
		} else if (p.hasPermission("SkyWars.GREY")) {
			p.setDisplayName("§8" + p.getName());
			p.setPlayerListName("§8" + p.getName());
		} else if (p.hasPermission("SkyWars.BLACK")) {
			p.setDisplayName("§0" + p.getName());
			p.setPlayerListName("§0" + p.getName());
		} else {
			p.setDisplayName("§f" + p.getName());
			p.setPlayerListName("§f" + p.getName());
		}
		
		
		// This uses the coloured display name set above; & codes in the message are turned into
		// colour codes after the placeholder is filled.
		String join = MessagesManager.player_join.replace("%PLAYER%", p.getDisplayName());
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join));
	

		// ingame false means the lobby phase; only players who join then become joiners.
		if (Main.ingame == false) {
			Main.joiners.add(p);
			
			// With MIN_PLAYERS 2: the first join gives size 1 and a broadcast; the second gives
			// size 2, starts the countdown and sets the flag; a third gives size 3 and nothing
			// happens.
			if (Main.joiners.size() >= Main.cfg2.getInt("SKYWARS.CONFIG.MIN_PLAYERS")) {

				if (!startedCountdown) {
					LobbyCountdown.startcountdown();
					startedCountdown = true;
				}
			}else {
				// Integer.valueOf throws if MIN_PLAYERS is not a whole number.
				int minplayer = Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.MIN_PLAYERS"));
				String nicht = MessagesManager.countdown_lobby_nichtgenügendspieler.replace("%MINPLAYER%", String.valueOf(minplayer));
				Bukkit.broadcastMessage(ConfigManager.prefix + nicht);
				
			}
			


			// Clearing first leaves only the two join items; armour is cleared separately below.
			p.getInventory().clear();
			
			// Item id, display name and slot all come from config strings; the ids and slots are
			// parsed as integers and & in the name becomes §.
			ItemStack backtolobby = new ItemStack(Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.ITEMID")),1);
			ItemMeta bmeta = backtolobby.getItemMeta();
			bmeta.setDisplayName(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.NAME").replace("&", "§"));
			backtolobby.setItemMeta(bmeta);
			p.getInventory().setItem(Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.SLOT")), backtolobby);
			
			ItemStack selector = new ItemStack(Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.ITEMID")),1);
			ItemMeta smeta = selector.getItemMeta();
			smeta.setDisplayName(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.NAME").replace("&", "§"));
			selector.setItemMeta(smeta);
			p.getInventory().setItem(Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.SLOT")), selector);
			
			// These steps reset the player to lobby defaults: no XP, full hunger and health (20),
			// survival mode, no armour and not flying.
			p.setLevel(0);
			p.setExp(0);
			p.setFoodLevel(20);
			p.setHealth(20);
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().setArmorContents(null);
			p.setFlying(false);
			
			updateScoreboard(p);
			
			new Hologramm_Sendpack(p);
			
			
		}else {
			p.kickPlayer("§cSpiel läuft bereits.");
		}

	}

	/**
	 * Builds a new scoreboard on every call instead of editing the player's current one, so
	 * calling it again replaces the whole sidebar.
	 */
	public static void updateScoreboard(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

		// A dummy objective's scores change only when code sets them.
		Objective obj = board.registerNewObjective("lobby", "dummy");
		obj.setDisplayName(Main.cfg2.getString("SKYWARS.CONFIG.SCOREBOARD.MOTD").replace("&", "§"));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		
		Score line1 = obj.getScore(Main.cfg2.getString("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE1").replace("&", "§"));
		Score line2 = obj.getScore(Main.cfg2.getString("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE2").replace("&", "§"));
		Score line3 = obj.getScore(Main.cfg2.getString("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE3").replace("&", "§"));
		Score line4 = obj.getScore(Main.cfg2.getString("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE4").replace("&", "§"));
		Score line5 = obj.getScore(Main.cfg2.getString("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE5").replace("&", "§"));

		// The sidebar sorts by score from high to low, so LINE1 (4) is at the top and LINE5 (0) at
		// the bottom. Two lines with the same text share one entry, and the later score wins.
		line1.setScore(4);
		line2.setScore(3);
		line3.setScore(2);
		line4.setScore(1);
		line5.setScore(0);

		p.setScoreboard(board);
	}
}
