// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A mob: health 20; at 0 health it dies and leaves its world. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	public static final double MAX_HEALTH = 20;
	protected double health = MAX_HEALTH;
	protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	protected Player killer;

	public CraftLivingEntity(CraftServer server, EntityType type, Location location) { super(server, type, location); }

	@Override public double getHealth() { return health; }

	@Override
	public void setHealth(double health) {
		if (health < 0 || health > MAX_HEALTH) throw new IllegalArgumentException("Health must be between 0 and " + MAX_HEALTH + ", but was " + health);
		this.health = health;
		if (health <= 0) onDeath();
	}

	protected void onDeath() { remove(); }

	@Override public Player getKiller() { return killer; }

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
}
