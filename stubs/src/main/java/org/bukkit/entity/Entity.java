// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	List<Entity> getNearbyEntities(double x, double y, double z);
	UUID getUniqueId();
	EntityType getType();
	void setFireTicks(int ticks);
	void remove();
}
