// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
	private boolean gravity = true;

	public EntityArmorStand(World world) { super(world); }

	public void setGravity(boolean flag) { gravity = flag; }
}
