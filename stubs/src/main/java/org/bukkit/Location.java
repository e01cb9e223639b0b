// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0f, 0f);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public void setWorld(World world) { this.world = world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public float getPitch() { return pitch; }
	public void setPitch(float pitch) { this.pitch = pitch; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }

	public Block getBlock() { return world.getBlockAt(this); }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distance(Location o) {
		if (o == null) throw new IllegalArgumentException("Cannot measure distance to a null location");
		if (o.world == null || world == null) throw new IllegalArgumentException("Cannot measure distance to a null world");
		if (o.world != world) throw new IllegalArgumentException("Cannot measure distance between " + world.getName() + " and " + o.world.getName());
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public Location clone() {
		try {
			return (Location) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Location)) return false;
		Location o = (Location) obj;
		return (world == null ? o.world == null : world.equals(o.world))
				&& Double.doubleToLongBits(x) == Double.doubleToLongBits(o.x)
				&& Double.doubleToLongBits(y) == Double.doubleToLongBits(o.y)
				&& Double.doubleToLongBits(z) == Double.doubleToLongBits(o.z)
				&& Float.floatToIntBits(yaw) == Float.floatToIntBits(o.yaw)
				&& Float.floatToIntBits(pitch) == Float.floatToIntBits(o.pitch);
	}

	@Override
	public int hashCode() {
		int h = 3;
		h = 19 * h + (world == null ? 0 : world.hashCode());
		h = 19 * h + Long.hashCode(Double.doubleToLongBits(x));
		h = 19 * h + Long.hashCode(Double.doubleToLongBits(y));
		h = 19 * h + Long.hashCode(Double.doubleToLongBits(z));
		h = 19 * h + Float.floatToIntBits(pitch);
		return 19 * h + Float.floatToIntBits(yaw);
	}

	@Override
	public String toString() {
		// Bukkit puts the World object itself after world=, while this stub puts its name; the
		// fields after it follow the same order.
		return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z
				+ ",pitch=" + pitch + ",yaw=" + yaw + "}";
	}
}
