// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	private final double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, double damage) {
		super(damagee);
		this.damage = damage;
	}

	public double getDamage() { return damage; }
	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
