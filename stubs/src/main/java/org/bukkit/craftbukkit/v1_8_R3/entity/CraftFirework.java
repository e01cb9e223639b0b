// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/** A rocket: not stored; it detonates (leaves the world) 10 ticks per power level plus 10 after its launch. */
public class CraftFirework extends CraftEntity implements Firework {
	private CraftMetaItem.Firework meta = (CraftMetaItem.Firework) CraftMetaItem.forType(Material.FIREWORK);
	private int age;

	public CraftFirework(CraftServer server, Location location) { super(server, EntityType.FIREWORK, location); }

	@Override public FireworkMeta getFireworkMeta() { return meta.clone(); }
	@Override public void setFireworkMeta(FireworkMeta meta) { this.meta = ((CraftMetaItem.Firework) meta).clone(); }
	@Override public boolean isPersistent() { return false; }

	@Override
	public boolean tick() {
		if (++age >= 10 * (meta.getPower() + 1)) remove();
		return false;
	}
}
