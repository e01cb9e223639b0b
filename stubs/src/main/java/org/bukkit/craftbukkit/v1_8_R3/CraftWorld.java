// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.yaml.snakeyaml.Yaml;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A world kept in one small YAML file (level.yml) in its folder: time, weather, game rules, the
 * blocks set and the entities. Every change is written through at once; the time the clock moves
 * at the end of the console line.
 */
public final class CraftWorld implements World {
	/**
	 * World state lives in this one YAML file here, while CraftBukkit keeps a world in level.dat
	 * and region files.
	 */
	public static final String STATE_FILE = "level.yml";

	/** What is stored for one block: type, data, sign lines, skull type and owner. */
	public static final class BlockData {
		public Material type = Material.AIR;
		public byte data;
		public String[] lines;
		public SkullType skull;
		public String owner;

		public BlockData copy() {
			BlockData b = new BlockData();
			b.type = type;
			b.data = data;
			b.lines = lines == null ? null : lines.clone();
			b.skull = skull;
			b.owner = owner;
			return b;
		}
	}

	private final CraftServer server;
	private final String name;
	private final File folder;
	private final WorldServer handle;
	private long time;
	private boolean storm, thundering;
	private final Map<String, String> rules = new LinkedHashMap<>();
	private final Map<String, BlockData> blocks = new LinkedHashMap<>();
	private final List<CraftEntity> entities = new ArrayList<>();
	private final Yaml yaml = YamlConfiguration.yaml();
	private boolean loading, timeMoved;

	CraftWorld(CraftServer server, String name, File folder) {
		this.server = server;
		this.name = name;
		this.folder = folder;
		this.handle = new WorldServer(this);
		String[] defaults = { "commandBlockOutput", "true", "doDaylightCycle", "true", "doEntityDrops", "true", "doFireTick", "true",
				"doMobLoot", "true", "doMobSpawning", "true", "doTileDrops", "true", "keepInventory", "false", "logAdminCommands", "true",
				"mobGriefing", "true", "naturalRegeneration", "true", "randomTickSpeed", "3", "reducedDebugInfo", "false",
				"sendCommandFeedback", "true", "showDeathMessages", "true" };
		for (int i = 0; i < defaults.length; i += 2) rules.put(defaults[i], defaults[i + 1]);
		folder.mkdirs();
		load();
		changed();
	}

	public WorldServer getHandle() { return handle; }

	// ---- persistence

	@SuppressWarnings("unchecked")
	private void load() {
		File f = new File(folder, STATE_FILE);
		if (!f.isFile()) return;
		loading = true;
		try {
			Object o = YamlConfiguration.normalize(yaml.load(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
			if (!(o instanceof Map)) return;
			Map<String, Object> m = (Map<String, Object>) o;
			if (m.get("time") instanceof Number) time = ((Number) m.get("time")).longValue();
			storm = Boolean.TRUE.equals(m.get("storm"));
			thundering = Boolean.TRUE.equals(m.get("thundering"));
			if (m.get("gamerules") instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) m.get("gamerules")).entrySet()) rules.put(e.getKey(), String.valueOf(e.getValue()));
			if (m.get("blocks") instanceof Map) {
				for (Map.Entry<String, Object> e : ((Map<String, Object>) m.get("blocks")).entrySet()) {
					Map<String, Object> b = (Map<String, Object>) e.getValue();
					BlockData d = new BlockData();
					d.type = Material.getMaterial(String.valueOf(b.get("type")));
					if (d.type == null) continue;
					if (b.get("data") instanceof Number) d.data = ((Number) b.get("data")).byteValue();
					if (b.get("lines") instanceof List) {
						List<Object> l = (List<Object>) b.get("lines");
						d.lines = new String[4];
						for (int i = 0; i < 4; i++) d.lines[i] = i < l.size() && l.get(i) != null ? l.get(i).toString() : "";
					}
					if (b.get("skull") != null) d.skull = SkullType.valueOf(b.get("skull").toString());
					if (b.get("owner") != null) d.owner = b.get("owner").toString();
					blocks.put(e.getKey(), d);
				}
			}
			if (m.get("entities") instanceof List) {
				for (Object x : (List<Object>) m.get("entities")) {
					CraftEntity ent = CraftEntity.fromMap(server, this, (Map<String, Object>) x);
					if (ent != null) entities.add(ent);
				}
			}
		} catch (Exception e) {
			server.printTrace("Cannot read " + f, e);
		} finally {
			loading = false;
		}
	}

	/** Writes the world state file. */
	public synchronized void changed() {
		// The whole file is rewritten on each change here, whereas CraftBukkit writes worlds to
		// disk only on autosave, save-all or unload.
		if (loading) return;
		timeMoved = false;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("time", time);
		m.put("storm", storm);
		m.put("thundering", thundering);
		m.put("gamerules", new LinkedHashMap<>(rules));
		Map<String, Object> bl = new LinkedHashMap<>();
		for (Map.Entry<String, BlockData> e : blocks.entrySet()) {
			BlockData d = e.getValue();
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("type", d.type.name());
			b.put("data", (int) d.data);
			if (d.lines != null) b.put("lines", new ArrayList<>(java.util.Arrays.asList(d.lines)));
			if (d.skull != null) b.put("skull", d.skull.name());
			if (d.owner != null) b.put("owner", d.owner);
			bl.put(e.getKey(), b);
		}
		m.put("blocks", bl);
		List<Object> el = new ArrayList<>();
		for (CraftEntity e : entities) if (e.isPersistent()) el.add(e.toMap());
		m.put("entities", el);
		try {
			folder.mkdirs();
			Files.write(new File(folder, STATE_FILE).toPath(), yaml.dump(m).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			server.printTrace("Cannot write the state of world " + name, e);
		}
	}

	/** One tick: time moves unless doDaylightCycle is "false" (written by flush()); short-lived entities age. */
	void tick() {
		if (!"false".equals(rules.get("doDaylightCycle"))) {
			// The clock wraps at 24000 here, so no running full time is kept, unlike CraftBukkit,
			// whose full time keeps counting up while getTime gives the time of day.
			time = (time + 1) % 24000;
			timeMoved = true;
		}
		boolean change = false;
		for (CraftEntity e : new ArrayList<>(entities)) change |= e.tick();
		if (change) changed();
	}

	/** Writes the time the clock moved since the last write (after each console line). */
	void flush() {
		if (timeMoved) changed();
	}

	// ---- blocks

	private static String key(int x, int y, int z) { return x + "," + y + "," + z; }

	/** A copy of the stored block (AIR when nothing is stored). */
	public BlockData getBlockData(int x, int y, int z) {
		BlockData d = blocks.get(key(x, y, z));
		return d == null ? new BlockData() : d.copy();
	}

	public void setBlockData(int x, int y, int z, BlockData d) {
		if (d == null || d.type == Material.AIR) blocks.remove(key(x, y, z));
		else blocks.put(key(x, y, z), d.copy());
		changed();
	}

	@Override
	public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

	@Override
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

	// ---- entities

	public void addEntity(CraftEntity e) {
		if (!entities.contains(e)) entities.add(e);
		changed();
	}

	public void removeEntity(CraftEntity e) {
		if (entities.remove(e)) changed();
	}

	public boolean holds(CraftEntity e) { return entities.contains(e); }

	public List<Entity> getEntities() {
		List<Entity> l = new ArrayList<Entity>(entities);
		l.addAll(getPlayers());
		return l;
	}

	/** Non-player entities, in spawn order. */
	public List<CraftEntity> getWorldEntities() { return new ArrayList<>(entities); }

	@Override
	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> l = new ArrayList<>();
		for (Entity e : getEntities()) if (e instanceof LivingEntity) l.add((LivingEntity) e);
		return l;
	}

	@Override
	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> l = new ArrayList<>();
		for (Entity e : getEntities()) if (cls.isInstance(e)) l.add(cls.cast(e));
		return l;
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> l = new ArrayList<>();
		for (Player p : server.getOnlinePlayers()) if (p.getWorld() == this) l.add(p);
		return l;
	}

	@Override
	public Entity spawnEntity(Location loc, EntityType type) {
		if (type == null || type == EntityType.PLAYER) throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
		if (type == EntityType.DROPPED_ITEM) throw new IllegalArgumentException("Cannot spawn an Item through spawnEntity, use dropItem");
		CraftEntity e = CraftEntity.create(server, type, at(loc));
		addEntity(e);
		return e;
	}

	@Override
	public Item dropItem(Location loc, ItemStack item) {
		if (item == null || item.getType() == Material.AIR) throw new IllegalArgumentException("Cannot drop AIR");
		CraftItem i = new CraftItem(server, at(loc), item.clone());
		addEntity(i);
		return i;
	}

	private Location at(Location loc) {
		Location l = loc.clone();
		l.setWorld(this);
		return l;
	}

	// ---- the rest of World

	@Override public String getName() { return name; }
	@Override public long getTime() { return time; }

	@Override
	public void setTime(long time) {
		this.time = (time % 24000 + 24000) % 24000;
		changed();
	}

	@Override public boolean hasStorm() { return storm; }

	@Override
	public void setStorm(boolean storm) {
		this.storm = storm;
		changed();
	}

	@Override public boolean isThundering() { return thundering; }

	@Override
	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		changed();
	}

	@Override public String getGameRuleValue(String rule) { return rule == null ? null : rules.get(rule); }

	@Override
	public boolean setGameRuleValue(String rule, String value) {
		if (rule == null || value == null) return false;
		// Any rule name is stored and true is returned here, while CraftBukkit returns false for a
		// name that is not a game rule.
		rules.put(rule, value);
		changed();
		return true;
	}

	@Override public String[] getGameRules() { return rules.keySet().toArray(new String[0]); }
	/**
	 * The spawn is fixed at 0.5, 65, 0.5 here, while CraftBukkit reads it from the spawn point
	 * stored with the world.
	 */
	@Override public Location getSpawnLocation() { return new Location(this, 0.5, 65, 0.5); }

	/** Entities and players of this world in a box around self, for getNearbyEntities. */
	public List<Entity> around(CraftEntity self, double dx, double dy, double dz) {
		List<Entity> l = new ArrayList<>();
		Location c = self.getLocation();
		for (Entity e : getEntities()) {
			if (e == self || e instanceof CraftPlayer && !((CraftPlayer) e).isOnline()) continue;
			Location o = e.getLocation();
			if (Math.abs(o.getX() - c.getX()) <= dx && Math.abs(o.getY() - c.getY()) <= dy && Math.abs(o.getZ() - c.getZ()) <= dz) l.add(e);
		}
		return l;
	}

	@Override
	public String toString() { return "CraftWorld{name=" + name + "}"; }
}
