// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
	public CraftArmorStand(CraftServer server, Location location) { super(server, EntityType.ARMOR_STAND, location); }
}
