// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.enchantments;

/** The enchantments the plugin names, with their 1.8 maximum levels. */
public class Enchantment {
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", 4);
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL", 4);
	public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER", 1);
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
	public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", 5);
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);

	private final String name;
	private final int maxLevel;

	protected Enchantment(String name, int maxLevel) {
		this.name = name;
		this.maxLevel = maxLevel;
	}

	public String getName() { return name; }
	public int getMaxLevel() { return maxLevel; }

	@Override
	public String toString() { return "Enchantment[" + name + "]"; }
}
