// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {
	public EntityLiving(World world) { super(world); }
}
