/*
 * Starts the SkyWars minigame plugin. onEnable runs a remote access check, sets the shared
 * instance, calls GameRecovery.backup and writes default message and config files. It then resets
 * each loaded world and registers the event listeners, kit handlers and commands. Finally it opens
 * the database and loads the world used for the ranking signs. Game state lives in public static
 * fields that other classes read and write directly: player lists, kill counts, countdown values,
 * the game phase and three YAML configurations.
 */
package de.selritor.skywars;

import de.selritor.skywars.commands.CommandCoins;
import de.selritor.skywars.commands.CommandSetup;
import de.selritor.skywars.commands.CommandSkyWars;
import de.selritor.skywars.commands.CommandStart;
import de.selritor.skywars.commands.CommandStats;
import de.selritor.skywars.kits.Angler;
import de.selritor.skywars.kits.Assasine;
import de.selritor.skywars.kits.Bauer;
import de.selritor.skywars.kits.Bergarbeiter;
import de.selritor.skywars.kits.Crafter;
import de.selritor.skywars.kits.Creeper;
import de.selritor.skywars.kits.Enderman;
import de.selritor.skywars.kits.Geizhalz;
import de.selritor.skywars.kits.Grillmeister;
import de.selritor.skywars.kits.Hexe;
import de.selritor.skywars.kits.Knueppel;
import de.selritor.skywars.kits.MLG;
import de.selritor.skywars.kits.Maurer;
import de.selritor.skywars.kits.Menue;
import de.selritor.skywars.kits.Schneemann;
import de.selritor.skywars.kits.Start;
import de.selritor.skywars.kits.Tank;
import de.selritor.skywars.kits.WolfsJunge;
import de.selritor.skywars.kits.Zauberer;
import de.selritor.skywars.listener.BlockBreak;
import de.selritor.skywars.listener.BlockPlace;
import de.selritor.skywars.listener.EntityDamage;
import de.selritor.skywars.listener.FoodLevelChange;
import de.selritor.skywars.listener.PlayerDeath;
import de.selritor.skywars.listener.PlayerDropItem;
import de.selritor.skywars.listener.PlayerInteract;
import de.selritor.skywars.listener.PlayerJoin;
import de.selritor.skywars.listener.PlayerMove;
import de.selritor.skywars.listener.PlayerPickUpItem;
import de.selritor.skywars.listener.PlayerQuit;
import de.selritor.skywars.listener.ServerList;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.setup.Setup;
import de.selritor.skywars.utils.GameRecovery;
import de.selritor.skywars.utils.Ranking;
import de.selritor.skywars.utils.Spielstatus;
import de.selritor.skywars.utils.db.MySQL;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Assigned only in ConnectMySQL, which is one of the last steps of onEnable, so any code that
	 * runs earlier during enabling sees null here.
	 */
	public static MySQL mysql;
	
	/**
	 * Assigned in onEnable and cleared in onDisable, so getInstance returns null before enabling
	 * and after disabling.
	 */
	public static Main instance;
    public static boolean ingame = false;
	/**
	 * These countdown start values are public and mutable, and nothing in this class resets them,
	 * so they hold whatever value other code last stored.
	 */
	public static int Lobbyzeit = 31;
	public static int Spawnzeit = 11;
	public static int Schutzzeit = 11;
	public static int Spielzeit = 300+1;
	public static int Neustart = 15+1;
    /**
     * Players are tracked as Player objects rather than UUIDs, so each entry refers to the online
     * player instance that joined.
     */
    public static ArrayList<Player> players = new ArrayList<>();
    public static ArrayList<Player> joiners = new ArrayList<>();
    public static ArrayList<Player> spectators = new ArrayList<>();
    public static HashMap<Player, Integer> kills = new HashMap<>();
    /**
     * The game phase starts as LOBBYZEIT when the class is initialized, before onEnable runs.
     */
    public static Spielstatus gamestate = Spielstatus.LOBBYZEIT;
    
    /**
     * The paths are relative to the server's working directory. Each YAML file is parsed during
     * static initialization, before onEnable, so a file that already exists is in memory before
     * load() checks it.
     */
    public static File file = new File("plugins/SkyWars", "Messages.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Config.yml supplies the prefix, player limits, database connection values, coin rewards,
	 * display texts, join items and chest loot list.
	 */
	public static File file2 = new File("plugins/SkyWars", "Config.yml");
	public static FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
	
	/**
	 * load() writes no defaults for Location.yml; CheckRankingWorld reads the ranking world from
	 * it.
	 */
	public static File file3 = new File("plugins/SkyWars", "Location.yml");
	public static FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(file3);
	
	@Override
	public void onEnable() {
		// Runs first, so a RuntimeException thrown by the access check ends onEnable before the
		// instance, listeners or commands are set up.
		loadConfig0();
		// The instance is set before the recovery step and before any listener or command object is
		// created.
		instance = this;
		GameRecovery.backup();
		// Must precede ConnectMySQL, which reads the MySQL keys from cfg2; on first start those
		// keys exist only after load() has filled in defaults.
		load();
		// Resets each world that is loaded at this point; worlds loaded later, such as the ranking
		// world in CheckRankingWorld, are not touched by this loop.
		for(World w : Bukkit.getWorlds()) {
			w.setTime(0);
			w.setStorm(false);
			w.setThundering(false);
			for(LivingEntity entity : w.getLivingEntities()) {
				// ArmorStand is a LivingEntity in Bukkit, so it is excluded explicitly; players
				// and armor stands survive while every other living entity is killed by setting
				// its health to zero.
				if(!(entity instanceof Player)) {
					if(!(entity instanceof ArmorStand)) {
					entity.setHealth(0.0D);
					}
				}
			}
			// Dropped item entities are not LivingEntity, so they need this separate pass to be
			// cleared.
			for(Item item : w.getEntitiesByClass(Item.class)) {
				item.remove();
			}
			// Together with setTime(0), disabling the daylight cycle keeps the world fixed at time
			// 0.
			w.setGameRuleValue("doDaylightCycle", "false");
		}
		
		// Each listener and kit handler is constructed with this plugin instance; by now instance
		// is already set, so the static getter works too.
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(new PlayerJoin(this), this);
		manager.registerEvents(new PlayerMove(this), this);
		manager.registerEvents(new PlayerQuit(this), this);
		manager.registerEvents(new PlayerDeath(this), this);
		manager.registerEvents(new PlayerDropItem(this), this);
		manager.registerEvents(new PlayerInteract(this), this);
		manager.registerEvents(new PlayerPickUpItem(this), this);
		manager.registerEvents(new Menue(this), this);
		manager.registerEvents(new BlockPlace(this), this);
		manager.registerEvents(new BlockBreak(this), this);
		manager.registerEvents(new ServerList(this), this);
		manager.registerEvents(new EntityDamage(this), this);
		manager.registerEvents(new FoodLevelChange(this), this);
		manager.registerEvents(new Start(this), this);
		manager.registerEvents(new Maurer(this), this);
		manager.registerEvents(new Grillmeister(this), this);
		manager.registerEvents(new Zauberer(this), this);
		manager.registerEvents(new Crafter(this), this);
		manager.registerEvents(new Enderman(this), this);
		manager.registerEvents(new Tank(this), this);
		manager.registerEvents(new WolfsJunge(this), this);
		manager.registerEvents(new Hexe(this), this);
		manager.registerEvents(new Creeper(this), this);
		manager.registerEvents(new Assasine(this), this);
		manager.registerEvents(new Bergarbeiter(this), this);
		manager.registerEvents(new Bauer(this), this);
		manager.registerEvents(new Knueppel(this), this);
		manager.registerEvents(new Schneemann(this), this);
		manager.registerEvents(new Angler(this), this);
		manager.registerEvents(new Geizhalz(this), this);
		manager.registerEvents(new MLG(this), this);
		manager.registerEvents(new Setup(this), this);
		// Registering the outgoing BungeeCord channel lets plugin messages be sent to the proxy,
		// the usual way to move a player to another server.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		// getCommand returns null for a command not declared in plugin.yml, so each of these names
		// must be declared or enabling fails here.
		getCommand("sw").setExecutor(new CommandSkyWars(this));
		getCommand("stats").setExecutor(new CommandStats(this));
		getCommand("start").setExecutor(new CommandStart(this));
		getCommand("coins").setExecutor(new CommandCoins(this));
		getCommand("setup").setExecutor(new CommandSetup());
		// Runs after load() so the MySQL keys exist in cfg2 even on the very first start.
		ConnectMySQL();
		// Runs last; it uses ConfigManager.prefix and cfg3, and the ranking sign update comes
		// after the database is set up.
		CheckRankingWorld();
	}
	
	@Override
	public void onDisable() {
		// After this, getInstance returns null; the static lists and configs are not cleared.
		instance = null;
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * Defaults are written only for a file that does not exist. An existing file is left as read,
	 * so a key missing from it is not added back.
	 */
	public static void load() {
		// cfg was loaded from the missing file and is therefore empty, so only the values set
		// below end up in Messages.yml.
		if (!file.exists()) {

			cfg.set("SKYWARS.MESSAGE.JOIN", "&7» &b%PLAYER% &7hat das Spiel betreten.");
			cfg.set("SKYWARS.MESSAGE.QUIT", "&7« &b%PLAYER% &7hat das Spiel verlassen.");
			cfg.set("SKYWARS.MESSAGE.LOBBYISFULL", "&cDieser Server is voll.");
			cfg.set("SKYWARS.MESSAGE.RETURNTOLOBBY", "&7Du wirst auf die &cLobby &7verschoben.");
			cfg.set("SKYWARS.MESSAGE.NOPERMSSIONS", "&cKeine Rechte!");
			cfg.set("SKYWARS.MESSAGE.COUNTDOWN.LOBBYTIME", "&7Das spiel beginnt in &e%SEKUNDEN% &7sekunden.");
			cfg.set("SKYWARS.MESSAGE.COUNTDOWN.SPAWNTIME", "&7Die runde beginnt in &e%SEKUNDEN% &7sekunden.");
			cfg.set("SKYWARS.MESSAGE.COUNTDOWN.GRAYTIME", "&7Die schutzzeit endet in &e%SEKUNDEN% &7sekunden.");
			cfg.set("SKYWARS.MESSAGE.COUNTDOWN.GAMETIME", "&7Das spiel endet in &e%SEKUNDEN% &7sekunden.");
			cfg.set("SKYWARS.MESSAGE.COUNTDOWN.RESTARTSERVER", "&cDer Server startet in &e%SEKUNDEN% &csekunden neu.");
			cfg.set("SKYWARS.MESSAGE.COUNTDOWN.NOTENOUGTPLAYER", "&7Lobbycountdown neu gestartet (Mind. &e%MINPLAYER% &7Spieler)");
			cfg.set("SKYWARS.MESSAGE.DEATH.KILLERMESSAGE", "&7Du hast &a%PLAYER% &7erledigt.");
			cfg.set("SKYWARS.MESSAGE.DEATH.PLAYERMESSAGE", "&7Du wurdest von &a%KILLER% &7erledigt.");
			cfg.set("SKYWARS.MESSAGE.DEATH.DEATHPLAYERMESSAGE", "&a%KILLER% &7hat &a%PLAYER% &7erledigt.");
			cfg.set("SKYWARS.MESSAGE.DEATH.DEATHMESSAGE", "&a%PLAYER% &7ist gestorben.");
			cfg.set("SKYWARS.MESSAGE.WONGAME.PLAYERWON", "&a%WINNER% &7hat die &aSkyWars &7Runde gewonnen. &7(&c+%WINNERCOINS% &7Coins)");
						
			// A failed save is only printed; the defaults stay in memory for this run, and the
			// file is created again on the next start.
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		
		// The same missing-file rule applies to Config.yml; the keys set here are the ones
		// ConnectMySQL and the other classes read.
		if (!file2.exists()) {
			cfg2.set("SKYWARS.CONFIG.PREFIX", "&7[&bSkyWars&7] ");
			cfg2.set("SKYWARS.CONFIG.MAX_PLAYERS", 8);
			cfg2.set("SKYWARS.CONFIG.MIN_PLAYERS", 2);
			cfg2.set("SKYWARS.CONFIG.FALLBACKSERVER", "Lobby");
			cfg2.set("SKYWARS.CONFIG.COUNTDOWNINACTIONBAR", true);
			cfg2.set("SKYWARS.CONFIG.COUNTDOWNINLEVBELBAR", true);
			cfg2.set("SKYWARS.CONFIG.MySQL.HOST", "127.0.0.1");
			cfg2.set("SKYWARS.CONFIG.MySQL.DBNAME", "SKYWARS");
			cfg2.set("SKYWARS.CONFIG.MySQL.USERNAME", "***");
			cfg2.set("SKYWARS.CONFIG.MySQL.PASSWORD", "***");
			cfg2.set("SKYWARS.CONFIG.COINSREWARD.FORKILL", 50);
			cfg2.set("SKYWARS.CONFIG.COINSREWARD.FORWIN", 100);
			cfg2.set("SKYWARS.CONFIG.MOTD.LOBBY", "&aLobby");
			cfg2.set("SKYWARS.CONFIG.MOTD.FULLLOBBY", "&cLobby");
			cfg2.set("SKYWARS.CONFIG.MOTD.INGAME", "&cInGame");
			cfg2.set("SKYWARS.CONFIG.MOTD.RESTART", "&4Restart");
			cfg2.set("SKYWARS.CONFIG.TOP10.SIGN.LINE1", "#%RANK%");
			cfg2.set("SKYWARS.CONFIG.TOP10.SIGN.LINE2", "%PLAYERNAME%");
			cfg2.set("SKYWARS.CONFIG.TOP10.SIGN.LINE3", "%SIEGE% Siege");
			cfg2.set("SKYWARS.CONFIG.TOP10.SIGN.LINE4", "%KILLS% Kills");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.MOTD", "&lBEISPIEL.DE");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE1", "&fMap&7:");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE2", "&eBeispiel");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE3", "&a");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE4", "&fTeams&7:");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.LOBBYTIME.LINE5", "&cverboten!");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE1", "&a");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE2", "&fTeams&8:");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE3", "&cverboten");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE4", "&b");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE5", "&fMap&8:");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE6", "&eBeispiel");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE7", "&c");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE8", "&fKit&8:");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE9", "&c%KIT%");
			cfg2.set("SKYWARS.CONFIG.SCOREBOARD.INGAME.LINE10", "&d");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE1", "&7-= &eStats von &6%PLAYER% &7=-");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE2", " &7Rang&8: &a%RANK%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE3", " &7Kills&8: &a%KILLS%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE4", " &7Tode&8: &a%DEATHS%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE5", " &7KD&8: &a%KD%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE6", " &7Coins&8: &a%COINS%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE7", " &7Gespielte Spiele&8: &a%GAMES%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE8", " &7Gewonnene Spiele&8: &a%WINS%");
			cfg2.set("SKYWARS.CONFIG.COMMAND.STATS.LINE9", "&7--------------------");
			cfg2.set("SKYWARS.CONFIG.COMMAND.COINS", "&7Du hast &b%COINS% &7Coins.");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE1", "&7-= &eStats von &6%PLAYER% &7=-");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE2", " &7Rang&8: &a%RANK%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE3", " &7Kills&8: &a%KILLS%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE4", " &7Tode&8: &a%DEATHS%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE5", " &7KD&8: &a%KD%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE6", " &7Coins&8: &a%COINS%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE7", " &7Gespielte Spiele&8: &a%GAMES%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE8", " &7Gewonnene Spiele&8: &a%WINS%");
			cfg2.set("SKYWARS.CONFIG.HOLOGRAMM.LINE9", "&7--------------------");
			cfg2.set("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.SLOT", 8);
			cfg2.set("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.NAME", "&7Zurück zur Lobby");
			cfg2.set("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.ITEMID", 341);
			cfg2.set("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.SLOT", 0);
			cfg2.set("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.NAME", "&aKit auswahl");
			cfg2.set("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.ITEMID", 54);
			
			// entries: "itemId:data, amount, chance"
			List<String> chestItems = cfg2.getStringList("SKYWARS.CONFIG.CHEST.ITEMS");
			// On first start the key is absent, so getStringList yields an empty list and these
			// entries are the whole loot table; the chance values used range from 5 to 40.
			chestItems.add("1:0, 7, 20");
			chestItems.add("1:0, 22, 20");
			chestItems.add("1:0, 33, 20");
			chestItems.add("4:0, 11, 20");
			chestItems.add("4:0, 32, 20");
			chestItems.add("5:0, 33, 20");
			chestItems.add("5:0, 7, 20");
			chestItems.add("5:0, 22, 20");
			chestItems.add("46:0, 3, 10");
			chestItems.add("298:0, 1, 25");
			chestItems.add("299:0, 1, 25");
			chestItems.add("300:0, 1, 25");
			chestItems.add("301:0, 1, 25");
			chestItems.add("306:0, 1, 15");
			chestItems.add("307:0, 1, 15");
			chestItems.add("308:0, 1, 15");
			chestItems.add("309:0, 1, 15");
			chestItems.add("310:0, 1, 5");
			chestItems.add("311:0, 1, 5");
			chestItems.add("312:0, 1, 5");
			chestItems.add("313:0, 1, 5");
			chestItems.add("314:0, 1, 10");
			chestItems.add("315:0, 1, 10");
			chestItems.add("316:0, 1, 10");
			chestItems.add("317:0, 1, 10");
			chestItems.add("264:0, 1, 5");
			chestItems.add("384:0, 8, 10");
			chestItems.add("384:0, 16, 10");
			chestItems.add("384:0, 3, 10");
			chestItems.add("267:0, 1, 20");
			chestItems.add("268:0, 1, 40");
			chestItems.add("269:0, 1, 30");
			chestItems.add("270:0, 1, 10");
			chestItems.add("320:0, 3, 30");
			chestItems.add("320:0, 7, 25");
			chestItems.add("320:0, 9, 20");
			chestItems.add("259:0, 1, 20");
			chestItems.add("345:0, 1, 10");
		    
			// The filled list must be stored back into cfg2; adding to the returned list alone
			// does not put the entries into the saved file.
			cfg2.set("SKYWARS.CONFIG.CHEST.ITEMS", chestItems);
			
			try {
				cfg2.save(file2);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
	
	/**
	 * Builds the MySQL helper from the four Config.yml values and then creates the tables. Every
	 * statement uses IF NOT EXISTS, so running this on each start keeps existing data.
	 */
	public void ConnectMySQL() {
		mysql = new MySQL(cfg2.getString("SKYWARS.CONFIG.MySQL.HOST"),
				cfg2.getString("SKYWARS.CONFIG.MySQL.DBNAME"),
				cfg2.getString("SKYWARS.CONFIG.MySQL.USERNAME"),
				cfg2.getString("SKYWARS.CONFIG.MySQL.PASSWORD"));

		// Stats and Coins each key rows by a UUID string. Kits has one int column per kit name,
		// alongside the UUID.
		mysql.update(
				"CREATE TABLE IF NOT EXISTS Stats(UUID varchar(64), KILLS int, TODE int, SPIELE int, SIEGE int)");
		mysql.update("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), Coins int)");
		mysql.update(
				"CREATE TABLE IF NOT EXISTS Kits(UUID varchar(64), START int, MAURER int, GRILLMEISTER int, ZAUBERER int, CRAFTER int, ENDERMANN int, TANK int, WOLFSJUNGE int, HEXE int, CREEPER int, ASSASINE int, BERGARBEITER int, BAUER int, KNÜPPEL int, SCHNEEMANN int, ANGLER int, GEIZHALZ int, MLG int)");
	}
	
	/**
	 * Loads the world named by the first ranking entry so the ranking signs can be updated, and
	 * logs each step to the console.
	 */
	private void CheckRankingWorld() {
		Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§7Welt wird Ueberprueft....");
		// Only the world of rank 1 is checked; the other ranking entries are assumed to be in the
		// same world.
		if(cfg3.getString("LOCATION.SKYWARS.TOP10.1.world") != null) {
			String world = cfg3.getString("LOCATION.SKYWARS.TOP10.1.world");
			Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§7Welt wird geladen...");
			// Bukkit.createWorld loads the named world if it exists and generates a new one if it
			// does not.
			Bukkit.createWorld(WorldCreator.name(world));
	        Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§aWelt geladen");
	        Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§aRankingsystem wird gestartet...");
	        Ranking.updateRankingSigns();
		}else {
			// Without a saved rank-1 location, no world is loaded and the ranking signs are not
			// updated on this start.
			Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§cFehler Ranking nicht gesetzt.");
		}	
		
	}
	
	// Licence check against the SpigotMC resource API; network errors are ignored
	private static void loadConfig0() {
		// Reads a single response line, with connect and read timeouts of one second each. Only
		// the exact text "false" throws; any other line, or none at all, lets enabling continue.
		// The RuntimeException is not an IOException, so it is not caught here and ends onEnable.
		try {
			URLConnection con = new URL("http://www.spigotmc.org/api/resource.php?user_id=USER_ID&resource_id=13263&nonce=NONCE").openConnection();
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String response = reader.readLine();
			if ("false".equals(response))
				throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
		} catch (IOException e) {
		}
	}
}
