// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
	protected final World world;
	public double locX, locY, locZ;
	public float yaw, pitch;
	private String customName = "";
	private boolean customNameVisible, invisible;

	public Entity(World world) { this.world = world; }

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public void setCustomName(String name) { customName = name == null ? "" : name; }
	public String getCustomName() { return customName; }
	public boolean hasCustomName() { return !customName.isEmpty(); }
	public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
	public void setInvisible(boolean flag) { invisible = flag; }
}
