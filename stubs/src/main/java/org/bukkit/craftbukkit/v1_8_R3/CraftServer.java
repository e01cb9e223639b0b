// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.plugin.messaging.Messenger;

/**
 * The host: worlds, players, plugins, scheduler and the console actions. Everything that reaches a
 * player or the console is printed to one stream, one line each.
 */
public final class CraftServer implements Server {
	private static final String DEFAULT_WORLD = "world";

	private final File folder;
	private final PrintStream out;
	private final Object printLock = new Object();
	private StringBuilder capture;
	private volatile boolean running = true;
	private final CraftScheduler scheduler = new CraftScheduler(this);
	private final CraftPluginManager pluginManager = new CraftPluginManager(this);
	private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager(this);
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, String> userCache = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commandMap = new LinkedHashMap<>();
	private final Map<String, Set<Plugin>> outgoing = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override public void sendMessage(String message) { if (message != null) print("[console] " + message); }
		@Override public boolean hasPermission(String permission) { return true; }
	};
	private final Messenger messenger = (plugin, channel) -> {
		if (plugin == null || channel == null) throw new IllegalArgumentException("Plugin and channel cannot be null");
		outgoing.computeIfAbsent(channel, c -> new HashSet<>()).add(plugin);
	};
	/**
	 * The message of the day is fixed here, while CraftBukkit reads it from the motd entry of
	 * server.properties.
	 */
	private final String motd = "A Minecraft Server";
	/**
	 * The player cap is fixed at 20 here, while CraftBukkit takes it from max-players in
	 * server.properties.
	 */
	private final int maxPlayers = 20;

	private CraftServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	/**
	 * Starts a host in folder (the server folder). Without plugin files it loads plugins/*.jar
	 * there, otherwise exactly the given jars or classes directories. A host still running is
	 * stopped first; Bukkit's server becomes the new one.
	 */
	public static synchronized CraftServer start(File folder, PrintStream out, File... plugins) {
		if (Bukkit.getServer() instanceof CraftServer && ((CraftServer) Bukkit.getServer()).isRunning()) ((CraftServer) Bukkit.getServer()).stop();
		CraftServer s = new CraftServer(folder.getAbsoluteFile(), out);
		Bukkit.setServer(s);
		s.boot(plugins);
		return s;
	}

	private void boot(File[] pluginFiles) {
		folder.mkdirs();
		loadUserCache();
		createWorld(new WorldCreator(DEFAULT_WORLD));
		List<File> files = new ArrayList<>();
		if (pluginFiles == null || pluginFiles.length == 0) {
			File[] jars = new File(folder, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
			if (jars != null) {
				// Jars load in file-name order here, while CraftBukkit orders them by the depend,
				// softdepend and loadbefore entries of each plugin.yml.
				Arrays.sort(jars);
				files.addAll(Arrays.asList(jars));
			}
		} else {
			files.addAll(Arrays.asList(pluginFiles));
		}
		List<JavaPlugin> loaded = new ArrayList<>();
		for (File f : files) {
			try {
				JavaPlugin p = JavaPluginLoader.load(this, f);
				pluginManager.add(p);
				loaded.add(p);
			} catch (Throwable t) {
				printTrace("Could not load '" + f + "'", t);
			}
		}
		for (JavaPlugin p : loaded) pluginManager.enablePlugin(p);
		scheduler.drainAsync();
		print("Done");
	}

	/** Runs one console action; its output (and that of the tasks it causes) is printed and returned. */
	public String run(String line) {
		StringBuilder buf = new StringBuilder();
		synchronized (printLock) {
			capture = buf;
		}
		try {
			if (!running) {
				print("error: the server is stopped");
			} else {
				try {
					new Actions(this).run(line);
				} catch (Actions.Usage u) {
					print("error: " + u.getMessage());
				} catch (Throwable t) {
					printTrace("Exception while running '" + line + "'", t);
				}
				if (running) scheduler.drainAsync();
				if (running) for (CraftWorld w : craftWorlds()) w.flush();
			}
		} finally {
			synchronized (printLock) {
				capture = null;
			}
		}
		return buf.toString();
	}

	public boolean isRunning() { return running; }

	/** Disables the plugins and ends the host. */
	public void stop() { shutdown(); }

	@Override
	public void shutdown() {
		if (!running) return;
		for (JavaPlugin p : pluginManager.list()) pluginManager.disablePlugin(p);
		scheduler.drainAsync();
		running = false;
		scheduler.cancelAllTasks();
		for (CraftPlayer p : new ArrayList<>(players.values())) {
			p.receive("kicked: Server closed");
			p.setOnline(false);
		}
		players.clear();
		scheduler.shutdown();
		for (JavaPlugin p : pluginManager.list()) JavaPluginLoader.close(p);
	}

	// ---- output

	public void print(String line) {
		synchronized (printLock) {
			out.println(line);
			out.flush();
			if (capture != null) capture.append(line).append('\n');
		}
	}

	public void printTrace(String header, Throwable t) {
		while (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		synchronized (printLock) {
			print("[console] " + header);
			for (String l : sw.toString().split("\r?\n")) print(l);
		}
	}

	/** Fires the event and tells whether a handler cancelled it. */
	public boolean fire(Event e) {
		pluginManager.callEvent(e);
		return e instanceof Cancellable && ((Cancellable) e).isCancelled();
	}

	// ---- players

	public static UUID offlineUuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private File userCacheFile() { return new File(folder, "usercache.json"); }

	private void loadUserCache() {
		File f = userCacheFile();
		if (!f.isFile()) return;
		try {
			List<Map<String, String>> l = new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
					new TypeToken<List<Map<String, String>>>() {
					}.getType());
			if (l != null) for (Map<String, String> m : l) userCache.put(m.get("uuid"), m.get("name"));
		} catch (Exception e) {
			printTrace("Cannot read usercache.json", e);
		}
	}

	private void remember(CraftPlayer p) {
		userCache.put(p.getUniqueId().toString(), p.getName());
		List<Map<String, String>> l = new ArrayList<>();
		for (Map.Entry<String, String> e : userCache.entrySet()) {
			Map<String, String> m = new LinkedHashMap<>();
			m.put("name", e.getValue());
			m.put("uuid", e.getKey());
			l.add(m);
		}
		try {
			Files.write(userCacheFile().toPath(), new Gson().toJson(l).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			printTrace("Cannot write usercache.json", e);
		}
	}

	/** PlayerLoginEvent, then (if allowed) the player appears at the world spawn and PlayerJoinEvent. */
	void login(String name, boolean op, Collection<String> permissions) {
		CraftPlayer p = new CraftPlayer(this, name, getDefaultWorld().getSpawnLocation(), op, permissions);
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		if (players.size() >= maxPlayers) login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
		fire(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			p.receive("kicked: " + login.getKickMessage());
			return;
		}
		remember(p);
		players.put(name.toLowerCase(Locale.ROOT), p);
		p.setOnline(true);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game");
		fire(join);
		if (p.isOnline() && join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) broadcastMessage(join.getJoinMessage());
	}

	/** PlayerQuitEvent (the player still online), then the quit message to those left. */
	public void disconnect(CraftPlayer p) {
		if (!p.isOnline()) return;
		PlayerQuitEvent quit = new PlayerQuitEvent(p, "\u00A7e" + p.getName() + " left the game");
		fire(quit);
		p.setOnline(false);
		p.closeInventory();
		players.remove(p.getName().toLowerCase(Locale.ROOT));
		if (quit.getQuitMessage() != null && !quit.getQuitMessage().isEmpty()) broadcastMessage(quit.getQuitMessage());
	}

	/** AsyncPlayerChatEvent; not cancelled, every recipient gets the formatted line. */
	void chat(CraftPlayer p, String text) {
		// The chat event is fired on the calling thread here, and a cancelled one prints
		// "cancelled" to the output, while CraftBukkit fires AsyncPlayerChatEvent for player chat
		// off the main thread and prints no such line.
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text, new LinkedHashSet<Player>(players.values()));
		if (fire(e)) {
			print("cancelled");
			return;
		}
		String msg = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
		for (Player r : e.getRecipients()) r.sendMessage(msg);
	}

	/** PlayerDeathEvent with the inventory as drops; the host respawns the player unless a handler did. */
	public void die(CraftPlayer p, CraftPlayer killer) {
		if (p.isDead()) return;
		p.markDead(killer);
		p.closeInventory();
		Location at = p.getLocation();
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack i : p.getInventory().getContents()) if (i != null) drops.add(i);
		for (ItemStack i : p.getInventory().getArmorContents()) if (i != null) drops.add(i);
		String msg = killer == null ? p.getName() + " died" : p.getName() + " was slain by " + killer.getName();
		PlayerDeathEvent e = new PlayerDeathEvent(p, drops, msg);
		e.setKeepInventory("true".equals(at.getWorld().getGameRuleValue("keepInventory")));
		p.setDeathEvent(e);
		fire(e);
		if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) broadcastMessage(e.getDeathMessage());
		p.clearForDeath();
		for (ItemStack i : e.getDrops()) if (i != null) at.getWorld().dropItem(at, i);
		// The player is respawned at once here, whereas in CraftBukkit a dead player stays dead
		// until the client asks to respawn.
		if (p.isDead() && p.isOnline()) respawn(p);
	}

	/** PlayerRespawnEvent at the world spawn, then the player is moved to its respawn location. */
	public void respawn(CraftPlayer p) {
		if (!p.isDead() || !p.isOnline()) return;
		p.clearForDeath();
		p.revive();
		PlayerRespawnEvent e = new PlayerRespawnEvent(p, getDefaultWorld().getSpawnLocation());
		fire(e);
		Location to = e.getRespawnLocation();
		p.teleport(to.getWorld() == null ? getDefaultWorld().getSpawnLocation() : to);
	}

	public CraftPlayer onlinePlayer(String name) { return players.get(name.toLowerCase(Locale.ROOT)); }

	/** Decodes a plugin message as the DataOutput UTF strings it holds (hex when it is not). */
	public static String decodePluginMessage(byte[] data) {
		List<String> parts = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
			while (in.available() > 0) parts.add(in.readUTF());
			return String.join(" ", parts);
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder("0x");
			for (byte b : data) sb.append(String.format("%02x", b));
			return sb.toString();
		}
	}

	public void checkChannel(Plugin plugin, String channel) {
		Set<Plugin> s = outgoing.get(channel);
		if (s == null || !s.contains(plugin)) throw new IllegalArgumentException("Plugin " + (plugin == null ? null : plugin.getName()) + " is not registered to send on channel " + channel);
	}

	void registerCommands(JavaPlugin plugin) {
		for (Map.Entry<String, PluginCommand> e : JavaPluginLoader.commands(plugin).entrySet()) {
			// Only the bare label and its aliases are entered here, while CraftBukkit's command
			// map also registers each command under a plugin-name prefix, as in plugin:label.
			commandMap.putIfAbsent(e.getKey(), e.getValue());
			for (String alias : e.getValue().getAliases()) commandMap.putIfAbsent(alias.toLowerCase(Locale.ROOT), e.getValue());
		}
	}

	void unregisterChannels(Plugin plugin) {
		for (Set<Plugin> s : outgoing.values()) s.remove(plugin);
	}

	/** Looks the first word up in the command map and runs its executor. */
	void dispatchCommand(CommandSender sender, String line) {
		String l = line.trim();
		if (l.startsWith("/")) l = l.substring(1);
		String[] parts = l.split(" +");
		PluginCommand c = commandMap.get(parts[0].toLowerCase(Locale.ROOT));
		if (c == null) {
			// Only plugin commands are known here, and the reply is a bare "Unknown command";
			// CraftBukkit also has its built-in commands and answers with a longer message that
			// points to /help.
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			c.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			printTrace("Unhandled exception executing command '" + parts[0] + "' in plugin " + c.getPlugin().getDescription().getFullName(), t);
			sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
		}
	}

	public CraftWorld getDefaultWorld() { return worlds.get(DEFAULT_WORLD); }
	List<CraftWorld> craftWorlds() { return new ArrayList<>(worlds.values()); }
	CraftScheduler getCraftScheduler() { return scheduler; }
	String getMotd() { return motd; }
	int getMaxPlayers() { return maxPlayers; }

	// ---- Server

	@Override public CraftScheduler getScheduler() { return scheduler; }
	@Override public CraftPluginManager getPluginManager() { return pluginManager; }
	@Override public Messenger getMessenger() { return messenger; }
	@Override public CraftScoreboardManager getScoreboardManager() { return scoreboardManager; }
	@Override public ConsoleCommandSender getConsoleSender() { return console; }

	@Override
	public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players.values())); }

	/** The online player of that name, else the one whose name starts with it most closely. */
	@Override
	public Player getPlayer(String name) {
		if (name == null) throw new IllegalArgumentException("Name cannot be null");
		String lower = name.toLowerCase(Locale.ROOT);
		if (players.containsKey(lower)) return players.get(lower);
		Player found = null;
		int delta = Integer.MAX_VALUE;
		for (CraftPlayer p : players.values()) {
			int d = p.getName().length() - lower.length();
			if (p.getName().toLowerCase(Locale.ROOT).startsWith(lower) && d < delta) {
				found = p;
				delta = d;
			}
		}
		return found;
	}

	private Player byUuid(UUID id) {
		for (CraftPlayer p : players.values()) if (p.getUniqueId().equals(id)) return p;
		return null;
	}

	/** An online player, or one with the name last seen for that id (null when never seen). */
	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		Player online = byUuid(id);
		if (online != null) return online;
		String name = userCache.get(id.toString());
		return new OfflinePlayer() {
			@Override public String getName() { return name; }
			@Override public UUID getUniqueId() { return id; }
			@Override public boolean isOnline() { return byUuid(id) != null; }
			@Override public Player getPlayer() { return byUuid(id); }
		};
	}

	@Override
	public List<World> getWorlds() { return new ArrayList<World>(worlds.values()); }

	@Override
	public World getWorld(String name) { return name == null ? null : worlds.get(name.toLowerCase(Locale.ROOT)); }

	/** Loads the world folder of that name in the server folder, or creates it. */
	@Override
	public World createWorld(WorldCreator creator) {
		World w = getWorld(creator.name());
		if (w != null) return w;
		CraftWorld cw = new CraftWorld(this, creator.name(), new File(folder, creator.name()));
		worlds.put(creator.name().toLowerCase(Locale.ROOT), cw);
		return cw;
	}

	@Override
	public int broadcastMessage(String message) {
		int n = 0;
		for (CraftPlayer p : new ArrayList<>(players.values())) {
			p.sendMessage(message);
			n++;
		}
		console.sendMessage(message);
		return n;
	}

	@Override
	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		if (size % 9 != 0 || size <= 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new CraftInventory(size, title);
	}

	@Override
	public Inventory createInventory(InventoryHolder holder, InventoryType type) { return new CraftInventory(type.getDefaultSize(), type.getDefaultTitle()); }

	@Override
	public String toString() { return "CraftServer{folder=" + folder + "}"; }
}
