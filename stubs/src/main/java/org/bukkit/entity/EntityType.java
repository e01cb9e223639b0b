// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.entity;

import java.util.Locale;

public enum EntityType {
	DROPPED_ITEM("Item", false), ARROW("Arrow", false), SNOWBALL("Snowball", false), PRIMED_TNT("PrimedTnt", false),
	FIREWORK("FireworksRocketEntity", false), ARMOR_STAND("ArmorStand", true), CREEPER("Creeper", true),
	SKELETON("Skeleton", true), SPIDER("Spider", true), ZOMBIE("Zombie", true), SLIME("Slime", true),
	GHAST("Ghast", true), PIG_ZOMBIE("PigZombie", true), ENDERMAN("Enderman", true), CAVE_SPIDER("CaveSpider", true),
	SILVERFISH("Silverfish", true), BLAZE("Blaze", true), MAGMA_CUBE("LavaSlime", true), WITCH("Witch", true),
	BAT("Bat", true), PIG("Pig", true), SHEEP("Sheep", true), COW("Cow", true), CHICKEN("Chicken", true),
	SQUID("Squid", true), WOLF("Wolf", true), SNOWMAN("SnowMan", true), OCELOT("Ozelot", true),
	IRON_GOLEM("VillagerGolem", true), HORSE("EntityHorse", true), RABBIT("Rabbit", true), VILLAGER("Villager", true),
	PLAYER(null, true);

	private final String name;
	private final boolean alive;

	EntityType(String name, boolean alive) {
		this.name = name;
		this.alive = alive;
	}

	public boolean isAlive() { return alive; }

	/** A constant or entity name in any case; ITEM means a dropped item. */
	public static EntityType match(String s) {
		for (EntityType t : values()) if (t.name().equalsIgnoreCase(s) || s.equalsIgnoreCase(t.name)) return t;
		return s.toUpperCase(Locale.ROOT).equals("ITEM") ? DROPPED_ITEM : null;
	}
}
