// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public abstract class World {
	private final CraftWorld world;

	protected World(CraftWorld world) { this.world = world; }
}
