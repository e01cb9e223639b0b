// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int amplifier;

	/** duration in ticks (kept by no one here) */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		if (type == null) throw new IllegalArgumentException("effect type cannot be null");
		this.type = type;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }
	public int getAmplifier() { return amplifier; }

	@Override
	public String toString() { return type.getName() + " " + amplifier; }
}
