// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** An entity of a world; every change of a stored one is written to the world's file. */
public class CraftEntity implements Entity {
	protected final CraftServer server;
	private final EntityType type;
	protected UUID uuid = UUID.randomUUID();
	protected Location location;
	protected boolean dead;
	private int fireTicks;

	public CraftEntity(CraftServer server, EntityType type, Location location) {
		this.server = server;
		this.type = type;
		this.location = location.clone();
	}

	/** A new entity of that type (not yet added to its world); not for dropped items. */
	public static CraftEntity create(CraftServer server, EntityType type, Location loc) {
		if (type == EntityType.ARMOR_STAND) return new CraftArmorStand(server, loc);
		if (type == EntityType.FIREWORK) return new CraftFirework(server, loc);
		if (type.isAlive()) return new CraftLivingEntity(server, type, loc);
		return new CraftEntity(server, type, loc);
	}

	/** An entity as stored in the world file. */
	public static CraftEntity fromMap(CraftServer server, CraftWorld world, Map<String, Object> m) {
		EntityType type = EntityType.match(String.valueOf(m.get("type")));
		if (type == null || type == EntityType.PLAYER) return null;
		Location l = new Location(world, num(m, "x"), num(m, "y"), num(m, "z"), (float) num(m, "yaw"), (float) num(m, "pitch"));
		CraftEntity e = type == EntityType.DROPPED_ITEM ? CraftItem.fromMap(server, l, m) : create(server, type, l);
		if (e != null && m.get("uuid") != null) e.uuid = UUID.fromString(m.get("uuid").toString());
		return e;
	}

	protected static double num(Map<String, Object> m, String key) {
		return m.get(key) instanceof Number ? ((Number) m.get(key)).doubleValue() : 0;
	}

	public Map<String, Object> toMap() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("type", type.name());
		m.put("uuid", uuid.toString());
		m.put("x", location.getX());
		m.put("y", location.getY());
		m.put("z", location.getZ());
		m.put("yaw", (double) location.getYaw());
		m.put("pitch", (double) location.getPitch());
		return m;
	}

	public boolean isPersistent() { return true; }

	/** One tick; true when the world file has to be written. */
	public boolean tick() { return false; }

	/** A line for show world: TYPE X Y Z and more. */
	public String describe() {
		return String.format(Locale.ROOT, "%s %.1f %.1f %.1f", type, location.getX(), location.getY(), location.getZ());
	}

	@Override public Location getLocation() { return location.clone(); }
	@Override public World getWorld() { return location.getWorld(); }

	/** A location without a world is refused (false): the entity stays. */
	@Override
	public boolean teleport(Location to) {
		if (to == null) throw new IllegalArgumentException("location");
		if (to.getWorld() == null) return false;
		CraftWorld from = (CraftWorld) location.getWorld();
		boolean stored = from != null && from.holds(this);
		if (stored && from != to.getWorld()) from.removeEntity(this);
		location = to.clone();
		if (stored) ((CraftWorld) to.getWorld()).addEntity(this);
		return true;
	}

	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) { return ((CraftWorld) location.getWorld()).around(this, x, y, z); }

	@Override public UUID getUniqueId() { return uuid; }
	@Override public EntityType getType() { return type; }
	@Override public void setFireTicks(int ticks) { fireTicks = ticks; }

	@Override
	public void remove() {
		dead = true;
		CraftWorld w = (CraftWorld) location.getWorld();
		if (w != null) w.removeEntity(this);
	}

	public boolean isDead() { return dead; }

	@Override
	public String toString() { return getClass().getSimpleName() + "{type=" + type + "}"; }
}
