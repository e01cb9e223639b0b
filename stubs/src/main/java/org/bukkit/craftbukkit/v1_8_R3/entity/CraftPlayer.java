// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

/** An online player (a new object for every visit); what reaches it is printed as [NAME] .... */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final EntityPlayer handle;
	private final CraftInventoryPlayer inventory;
	private final Set<String> permissions = new LinkedHashSet<>();
	private final boolean op;
	private boolean online, allowFlight, flying;
	private String displayName, listName;
	private float exp;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int food = 20, level, teleports;
	private Scoreboard scoreboard;
	private Inventory openInventory;
	private PlayerDeathEvent deathEvent;

	public CraftPlayer(CraftServer server, String name, Location spawn, boolean op, Collection<String> permissions) {
		super(server, EntityType.PLAYER, spawn);
		this.name = name;
		this.uuid = CraftServer.offlineUuid(name);
		this.op = op;
		for (String p : permissions) this.permissions.add(p.toLowerCase(Locale.ROOT));
		this.displayName = name;
		this.inventory = new CraftInventoryPlayer();
		this.scoreboard = server.getScoreboardManager().getMainScoreboard();
		this.handle = new EntityPlayer(((CraftWorld) spawn.getWorld()).getHandle(), this);
	}

	public EntityPlayer getHandle() { return handle; }

	/** Prints a line as received by this player. */
	public void receive(String text) { server.print("[" + name + "] " + text); }

	// ---- host state

	public void setOnline(boolean online) { this.online = online; }
	public int getTeleportCount() { return teleports; }
	public void setDeathEvent(PlayerDeathEvent e) { deathEvent = e; }
	public Inventory getOpenTop() { return openInventory; }

	/** Moves without a teleport (a walk). */
	public void moveTo(Location to) { super.teleport(to); }

	public void markDead(Player killer) {
		dead = true;
		health = 0;
		this.killer = killer;
	}

	/** Clears the inventory of a death once, unless the death event keeps it. */
	public void clearForDeath() {
		if (deathEvent == null) return;
		if (!deathEvent.getKeepInventory()) {
			inventory.clear();
			inventory.setArmorContents(null);
		}
		deathEvent = null;
	}

	public void revive() {
		dead = false;
		health = MAX_HEALTH;
		food = 20;
		setFireTicks(0);
		effects.clear();
	}

	/** Lowers the health; at 0 the player dies, killed by killer (may be null). */
	public void damage(double amount, CraftPlayer killer) {
		health = Math.max(0, health - amount);
		if (health <= 0) server.die(this, killer);
	}

	@Override
	protected void onDeath() { server.die(this, null); }

	// ---- Entity

	/** Prints the teleport; a location without a world is refused. */
	@Override
	public boolean teleport(Location to) {
		// No PlayerTeleportEvent is fired here, unlike CraftBukkit, where a cancelled event makes
		// teleport return false; this stub counts the teleport and prints it instead.
		if (!super.teleport(to)) return false;
		teleports++;
		receive(String.format(Locale.ROOT, "teleport %s %.1f %.1f %.1f", to.getWorld().getName(), to.getX(), to.getY(), to.getZ()));
		return true;
	}

	@Override public void remove() {
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// An effect whose type is already active is replaced here and true is returned, unlike
		// CraftBukkit, which without force leaves the old effect and returns false.
		super.addPotionEffect(effect);
		receive("potion " + effect.getType().getName() + " " + effect.getAmplifier());
		return true;
	}

	// ---- CommandSender / OfflinePlayer

	@Override
	public void sendMessage(String message) { if (message != null) receive(message); }

	@Override public String getName() { return name; }

	/** An op has every permission, others those named on join. */
	@Override public boolean hasPermission(String permission) { return op || permission != null && permissions.contains(permission.toLowerCase(Locale.ROOT)); }
	@Override public boolean isOnline() { return online; }
	@Override public Player getPlayer() { return online ? this : null; }

	// ---- HumanEntity

	@Override public CraftInventoryPlayer getInventory() { return inventory; }

	@Override
	public InventoryView openInventory(Inventory inv) {
		openInventory = inv;
		receive("inventory \"" + inv.getTitle() + "\":" + ((CraftInventory) inv).describeSlots());
		return new InventoryView(inv, this);
	}

	@Override public void closeInventory() { openInventory = null; }
	@Override public InventoryView getOpenInventory() { return new InventoryView(openInventory != null ? openInventory : inventory, this); }
	@Override public GameMode getGameMode() { return gameMode; }

	@Override
	public void setGameMode(GameMode mode) {
		if (mode == null) throw new IllegalArgumentException("Mode cannot be null");
		// A change of mode fires no PlayerGameModeChangeEvent here, unlike CraftBukkit, where a
		// cancelled event keeps the old mode; this stub sets and prints the mode directly.
		if (mode == gameMode) return;
		gameMode = mode;
		receive("gamemode " + mode);
	}

	// ---- Player

	@Override public String getDisplayName() { return displayName; }
	@Override public void setDisplayName(String name) { displayName = name == null ? this.name : name; }

	@Override public void setPlayerListName(String name) { listName = name; }

	/** Ends the visit (quit event); during the login, with no connection yet, it does nothing. */
	@Override
	public void kickPlayer(String message) {
		if (!online) return;
		receive("kicked: " + (message == null ? "" : message));
		server.disconnect(this);
	}

	@Override public int getLevel() { return level; }

	@Override
	public void setLevel(int level) {
		if (level == this.level) return;
		this.level = level;
		receive("level " + level);
	}

	@Override public void setExp(float exp) { this.exp = exp; }

	@Override public int getFoodLevel() { return food; }
	@Override public void setFoodLevel(int level) { food = level; }
	@Override public boolean getAllowFlight() { return allowFlight; }

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) flying = false;
	}

	@Override public boolean isFlying() { return flying; }

	@Override
	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}

	@Override public Scoreboard getScoreboard() { return scoreboard; }

	@Override
	public void setScoreboard(Scoreboard board) {
		if (board == null) throw new IllegalArgumentException("Scoreboard cannot be null");
		scoreboard = board;
		showScoreboard();
	}

	public void showScoreboard() { receive("scoreboard " + ((CraftScoreboardManager.Board) scoreboard).describe()); }

	@Override public void playSound(Location location, Sound sound, float volume, float pitch) { if (sound != null) receive("sound " + sound); }
	@Override public void playNote(Location location, Instrument instrument, Note note) { receive("note " + instrument + " " + note); }

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		server.checkChannel(source, channel);
		receive("plugin message " + channel + ": " + CraftServer.decodePluginMessage(message));
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void respawn() { server.respawn(CraftPlayer.this); }
		};
	}

	@Override
	public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
