// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {
	protected Entity entity;

	public EntityEvent(Entity what) { this.entity = what; }

	public Entity getEntity() { return entity; }
}
