// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
	double getHealth();
	void setHealth(double health);
	Player getKiller();
	boolean addPotionEffect(PotionEffect effect);
	Collection<PotionEffect> getActivePotionEffects();
}
