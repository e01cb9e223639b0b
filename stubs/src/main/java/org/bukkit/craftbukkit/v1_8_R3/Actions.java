// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/** The console's actions, one a line. */
final class Actions {
	static final class Usage extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Usage(String message) { super(message); }
	}

	private final CraftServer s;

	Actions(CraftServer server) { this.s = server; }

	void run(String line) {
		String t = line.trim();
		if (t.isEmpty() || t.startsWith("#")) return;
		String[] a = t.split("\\s+");
		switch (a[0].toLowerCase(Locale.ROOT)) {
		case "join":
			need(a, 2, "join NAME [op] [PERMISSION...]");
			if (!a[1].matches("[A-Za-z0-9_]{1,16}")) throw new Usage("not a player name: " + a[1]);
			if (s.onlinePlayer(a[1]) != null) throw new Usage(a[1] + " is already online");
			boolean op = a.length > 2 && a[2].equalsIgnoreCase("op");
			s.login(a[1], op, Arrays.asList(a).subList(op ? 3 : 2, a.length));
			break;
		case "quit":
			need(a, 2, "quit NAME");
			s.disconnect(player(a[1]));
			break;
		case "chat":
			need(a, 3, "chat NAME TEXT");
			s.chat(player(a[1]), t.split("\\s+", 3)[2]);
			break;
		case "cmd": {
			need(a, 3, "cmd NAME|console LINE");
			CommandSender sender = a[1].equalsIgnoreCase("console") ? s.getConsoleSender() : player(a[1]);
			s.dispatchCommand(sender, t.split("\\s+", 3)[2]);
			break;
		}
		case "hold":
			need(a, 3, "hold NAME SLOT");
			try {
				player(a[1]).getInventory().setHeldItemSlot(integer(a[2]));
			} catch (IllegalArgumentException e) {
				throw new Usage(e.getMessage());
			}
			break;
		case "right": {
			need(a, 2, "right NAME [X Y Z]");
			CraftPlayer p = player(a[1]);
			Block b = a.length >= 5 ? block(p.getLocation(), a, 2) : null;
			// With no X Y Z, an air right-click event fires whatever the hand holds, while the
			// Bukkit server fires none for a right-click in air with an empty hand.
			interact(p, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, b);
			break;
		}
		case "step": {
			need(a, 5, "step NAME X Y Z");
			CraftPlayer p = player(a[1]);
			interact(p, Action.PHYSICAL, block(p.getLocation(), a, 2));
			break;
		}
		case "click":
			need(a, 3, "click NAME SLOT");
			click(player(a[1]), integer(a[2]));
			break;
		case "move":
			need(a, 5, "move NAME X Y Z");
			move(player(a[1]), number(a[2]), number(a[3]), number(a[4]));
			break;
		case "hurt":
			need(a, 3, "hurt NAME AMOUNT [BY]");
			hurt(player(a[1]), number(a[2]), a.length > 3 ? player(a[3]) : null);
			break;
		case "hunger": {
			need(a, 3, "hunger NAME LEVEL");
			CraftPlayer p = player(a[1]);
			FoodLevelChangeEvent e = new FoodLevelChangeEvent(p, integer(a[2]));
			if (s.fire(e)) s.print("cancelled");
			else p.setFoodLevel(e.getFoodLevel());
			break;
		}
		case "drop":
			need(a, 2, "drop NAME");
			drop(player(a[1]));
			break;
		case "pickup":
			need(a, 3, "pickup NAME MATERIAL[:DATA] [AMOUNT]");
			pickup(player(a[1]), item(a[2], a.length > 3 ? integer(a[3]) : 1));
			break;
		case "break": {
			need(a, 5, "break NAME X Y Z");
			CraftPlayer p = player(a[1]);
			Block b = block(p.getLocation(), a, 2);
			// The broken block turns to air and drops nothing here, while on the Bukkit server a
			// survival player's break also drops the block's items.
			if (s.fire(new BlockBreakEvent(b, p))) s.print("cancelled");
			else b.setType(Material.AIR);
			break;
		}
		case "place":
			need(a, 6, "place NAME X Y Z MATERIAL[:DATA]");
			place(player(a[1]), a);
			break;
		case "setblock": {
			need(a, 5, "setblock X Y Z MATERIAL[:DATA] [WORLD]");
			Block b = block(origin(a, 5), a, 1);
			ItemStack type = item(a[4], 1);
			if (!type.getType().isBlock()) throw new Usage(type.getType() + " is not a block");
			b.setType(type.getType());
			b.setData((byte) type.getDurability());
			break;
		}
		case "spawn":
			need(a, 5, "spawn TYPE X Y Z [MATERIAL] [WORLD]");
			spawn(a);
			break;
		case "weather": {
			CraftWorld w = (CraftWorld) origin(a, 1).getWorld();
			if (s.fire(new WeatherChangeEvent())) s.print("cancelled");
			else w.setStorm(true);
			break;
		}
		case "form": {
			need(a, 4, "form X Y Z [WORLD]");
			Block b = block(origin(a, 4), a, 1);
			BlockState snow = b.getState();
			snow.setType(Material.SNOW);
			if (s.fire(new BlockFormEvent(b))) s.print("cancelled");
			else snow.update(true);
			break;
		}
		case "decay": {
			need(a, 4, "decay X Y Z [WORLD]");
			Block b = block(origin(a, 4), a, 1);
			// Decayed leaves only turn to air here, while on the Bukkit server leaf decay can also
			// drop saplings or apples.
			if (s.fire(new LeavesDecayEvent(b))) s.print("cancelled");
			else b.setType(Material.AIR);
			break;
		}
		case "ping": {
			ServerListPingEvent e = new ServerListPingEvent(s.getMotd(), s.getOnlinePlayers().size(), s.getMaxPlayers());
			s.fire(e);
			s.print("motd: " + e.getMotd() + " players: " + e.getNumPlayers() + "/" + e.getMaxPlayers());
			break;
		}
		case "show":
			need(a, 2, "show NAME | show world [WORLD] | show block X Y Z [WORLD]");
			if (a[1].equalsIgnoreCase("world") && s.onlinePlayer(a[1]) == null) showWorld((CraftWorld) origin(a, 2).getWorld());
			else if (a[1].equalsIgnoreCase("block") && s.onlinePlayer(a[1]) == null) {
				need(a, 5, "show block X Y Z [WORLD]");
				showBlock(block(origin(a, 5), a, 2));
			} else showPlayer(player(a[1]));
			break;
		case "wait": {
			need(a, 2, "wait SECONDS");
			long ticks = Math.round(number(a[1]) * 20);
			for (long i = 0; i < ticks && s.isRunning(); i++) {
				s.getCraftScheduler().tick();
				if (s.isRunning()) s.getCraftScheduler().drainAsync();
			}
			break;
		}
		case "stop":
			s.shutdown();
			break;
		default:
			throw new Usage("unknown action '" + a[0] + "' (join, quit, chat, cmd, hold, right, step, click, move, hurt, hunger, drop, pickup, break, place, setblock, spawn, weather, form, decay, ping, show, wait, stop)");
		}
	}

	// ---- parsing

	private static void need(String[] a, int n, String usage) {
		if (a.length < n) throw new Usage("usage: " + usage);
	}

	private CraftPlayer player(String name) {
		CraftPlayer p = s.onlinePlayer(name);
		if (p == null) throw new Usage(name + " is not online");
		return p;
	}

	private static double number(String v) {
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException e) {
			throw new Usage("not a number: " + v);
		}
	}

	private static int integer(String v) {
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			throw new Usage("not a whole number: " + v);
		}
	}

	/** MATERIAL (name or id) with an optional :DATA. */
	private static ItemStack item(String spec, int amount) {
		String[] p = spec.split(":", 2);
		Material m = Material.matchMaterial(p[0]);
		if (m == null) throw new Usage("unknown material: " + p[0]);
		return new ItemStack(m, amount, (short) (p.length > 1 ? integer(p[1]) : 0));
	}

	/** The block at a[i..i+2] in the world of at. */
	private static Block block(Location at, String[] a, int i) {
		return at.getWorld().getBlockAt((int) Math.floor(number(a[i])), (int) Math.floor(number(a[i + 1])), (int) Math.floor(number(a[i + 2])));
	}

	/** The spawn of the world named by a token from index from on, or of the default world. */
	private Location origin(String[] a, int from) {
		for (int i = from; i < a.length; i++) {
			if (s.getWorld(a[i]) != null) return s.getWorld(a[i]).getSpawnLocation();
		}
		if (from < a.length && Material.matchMaterial(a[a.length - 1].split(":")[0]) == null) throw new Usage("no world named " + a[a.length - 1]);
		return s.getDefaultWorld().getSpawnLocation();
	}

	// ---- actions

	private void interact(CraftPlayer p, Action action, Block b) {
		if (s.fire(new PlayerInteractEvent(p, action, b))) s.print("cancelled");
	}

	private void click(CraftPlayer p, int slot) {
		InventoryView view = p.getOpenInventory();
		int max = view.getTopInventory().getSize() + (view.getTopInventory() == p.getInventory() ? 0 : 36);
		if (slot < 0 || slot >= max) throw new Usage("slot " + slot + " is outside the open inventory (0-" + (max - 1) + ")");
		if (s.fire(new InventoryClickEvent(view, slot))) s.print("cancelled");
	}

	private void move(CraftPlayer p, double x, double y, double z) {
		Location from = p.getLocation();
		Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
		int teleports = p.getTeleportCount();
		PlayerMoveEvent e = new PlayerMoveEvent(p, from, to);
		boolean cancelled = s.fire(e);
		if (cancelled) s.print("cancelled");
		if (p.getTeleportCount() != teleports || cancelled) return;
		p.moveTo(e.getTo() == null ? to : e.getTo());
	}

	private void hurt(CraftPlayer p, double amount, CraftPlayer by) {
		if (p.isDead()) throw new Usage(p.getName() + " is dead");
		EntityDamageEvent e = by == null ? new EntityDamageEvent(p, amount) : new EntityDamageByEntityEvent(by, p, amount);
		if (s.fire(e)) {
			s.print("cancelled");
			return;
		}
		p.damage(e.getDamage(), by);
	}

	private void drop(CraftPlayer p) {
		CraftInventoryPlayer inv = p.getInventory();
		ItemStack hand = inv.getItemInHand();
		if (hand.getType() == Material.AIR) throw new Usage(p.getName() + " holds nothing");
		ItemStack original = hand.clone();
		ItemStack one = hand.clone();
		one.setAmount(1);
		ItemStack rest = hand.clone();
		rest.setAmount(hand.getAmount() - 1);
		inv.setItemInHand(rest.getAmount() > 0 ? rest : null);
		Item item = p.getWorld().dropItem(p.getLocation(), one);
		if (s.fire(new PlayerDropItemEvent(p, item))) {
			s.print("cancelled");
			item.remove();
			inv.setItemInHand(original);
		}
	}

	private void pickup(CraftPlayer p, ItemStack stack) {
		CraftItem item = new CraftItem(s, p.getLocation(), stack);
		if (s.fire(new PlayerPickupItemEvent(p, item))) s.print("cancelled");
		else p.getInventory().addItem(item.getItemStack());
	}

	private void place(CraftPlayer p, String[] a) {
		ItemStack type = item(a[5], 1);
		if (!type.getType().isBlock()) throw new Usage(type.getType() + " is not a block");
		Block b = block(p.getLocation(), a, 2);
		BlockState replaced = b.getState();
		b.setType(type.getType());
		b.setData((byte) type.getDurability());
		if (s.fire(new BlockPlaceEvent(b, p))) {
			s.print("cancelled");
			replaced.update(true);
		}
	}

	private void spawn(String[] a) {
		EntityType type = EntityType.match(a[1]);
		if (type == null || type == EntityType.PLAYER) throw new Usage("cannot spawn " + a[1]);
		CraftWorld w = (CraftWorld) origin(a, 5).getWorld();
		Location l = new Location(w, number(a[2]), number(a[3]), number(a[4]));
		if (type == EntityType.DROPPED_ITEM) {
			ItemStack stack = new ItemStack(Material.STONE);
			for (int i = 5; i < a.length; i++) if (s.getWorld(a[i]) == null) stack = item(a[i], 1);
			w.dropItem(l, stack);
		} else {
			w.spawnEntity(l, type);
		}
	}

	// ---- show

	private void showPlayer(CraftPlayer p) {
		String n = "[show " + p.getName() + "] ";
		Location l = p.getLocation();
		s.print(n + String.format(Locale.ROOT, "location %s %.1f %.1f %.1f yaw %.1f pitch %.1f", l.getWorld().getName(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch()));
		s.print(n + "display name " + p.getDisplayName());
		s.print(n + "gamemode " + p.getGameMode());
		s.print(n + "health " + p.getHealth() + (p.isDead() ? " dead" : ""));
		s.print(n + "food " + p.getFoodLevel());
		s.print(n + "level " + p.getLevel());
		s.print(n + "flying " + p.isFlying() + " allow flight " + p.getAllowFlight());
		List<String> effects = new ArrayList<>();
		for (PotionEffect e : p.getActivePotionEffects()) effects.add(e.getType().getName() + " " + e.getAmplifier());
		s.print(n + "potion effects" + (effects.isEmpty() ? "" : " " + String.join(", ", effects)));
		Inventory open = p.getOpenTop();
		s.print(n + "open inventory " + (open == null ? "none" : "\"" + open.getTitle() + "\""));
		s.print(n + "held slot " + p.getInventory().getHeldItemSlot());
		s.print(n + "inventory" + p.getInventory().describeSlots());
		s.print(n + "armour" + p.getInventory().describeArmor());
	}

	private void showWorld(CraftWorld w) {
		String n = "[show " + w.getName() + "] ";
		s.print(n + "time " + w.getTime());
		s.print(n + "storm " + w.hasStorm());
		s.print(n + "thundering " + w.isThundering());
		List<String> rules = new ArrayList<>();
		for (String r : w.getGameRules()) rules.add(r + "=" + w.getGameRuleValue(r));
		s.print(n + "game rules " + String.join(", ", rules));
		List<String> names = new ArrayList<>();
		for (Player p : w.getPlayers()) names.add(p.getName());
		s.print(n + "players" + (names.isEmpty() ? "" : " " + String.join(", ", names)));
		List<CraftEntity> entities = w.getWorldEntities();
		s.print(n + "entities " + entities.size());
		for (CraftEntity e : entities) s.print(n + "entity " + e.describe());
	}

	private void showBlock(Block b) {
		String n = "[show block " + b.getWorld().getName() + " " + b.getX() + " " + b.getY() + " " + b.getZ() + "] ";
		CraftWorld.BlockData d = ((CraftWorld) b.getWorld()).getBlockData(b.getX(), b.getY(), b.getZ());
		s.print(n + "type " + d.type + (d.data != 0 ? ":" + d.data : ""));
		if (d.lines != null) s.print(n + "lines " + String.join(" | ", d.lines));
		if (d.skull != null) s.print(n + "skull " + d.skull + " owner " + (d.owner == null ? "none" : d.owner));
	}
}
