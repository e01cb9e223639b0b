// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

/** Takes the entity's values when it is made. */
public class PacketPlayOutSpawnEntityLiving implements Packet {
	private final Class<?> type;
	private final double x, y, z;
	private final String customName;

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		type = entity.getClass();
		x = entity.locX;
		y = entity.locY;
		z = entity.locZ;
		customName = entity.hasCustomName() ? entity.getCustomName() : null;
	}

	public Class<?> getType() { return type; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public String getCustomName() { return customName; }
}
