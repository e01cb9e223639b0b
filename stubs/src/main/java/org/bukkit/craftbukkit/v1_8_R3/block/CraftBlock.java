// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/** A view of one block position of a world. */
public final class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override public World getWorld() { return world; }
	@Override public int getX() { return x; }
	@Override public int getY() { return y; }
	@Override public int getZ() { return z; }
	@Override public Location getLocation() { return new Location(world, x, y, z); }
	@Override public Material getType() { return world.getBlockData(x, y, z).type; }

	/** A new type starts with data 0 and empty sign lines or skull. */
	@Override
	public void setType(Material type) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		CraftWorld.BlockData d = world.getBlockData(x, y, z);
		if (d.type == type) return;
		CraftWorld.BlockData n = new CraftWorld.BlockData();
		n.type = type;
		CraftBlockState.initTile(n);
		world.setBlockData(x, y, z, n);
	}

	@Override
	public void setData(byte data) {
		CraftWorld.BlockData d = world.getBlockData(x, y, z);
		d.data = data;
		world.setBlockData(x, y, z, d);
	}

	/** A Sign for SIGN_POST and WALL_SIGN, a Skull for SKULL, a plain state otherwise. */
	@Override
	public BlockState getState() { return CraftBlockState.of(this, world.getBlockData(x, y, z)); }

	public CraftWorld getCraftWorld() { return world; }

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
	}

	@Override
	public int hashCode() { return ((y << 24) ^ x ^ (z << 12)) * 31 + world.hashCode(); }

	@Override
	public String toString() { return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}"; }
}
