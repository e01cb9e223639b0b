// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

	private final String name;

	protected PotionEffectType(String name) { this.name = name; }

	public String getName() { return name; }

	@Override
	public String toString() { return "PotionEffectType[" + name + "]"; }
}
