// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/** A snapshot of a block; update() writes type, data and sign or skull data back. */
public class CraftBlockState implements BlockState {
	protected final CraftBlock block;
	protected final CraftWorld.BlockData data;

	CraftBlockState(CraftBlock block, CraftWorld.BlockData data) {
		this.block = block;
		this.data = data;
	}

	static CraftBlockState of(CraftBlock block, CraftWorld.BlockData d) {
		if (d.type == Material.SIGN_POST || d.type == Material.WALL_SIGN) return new CraftSign(block, d);
		if (d.type == Material.SKULL) return new CraftSkull(block, d);
		return new CraftBlockState(block, d);
	}

	static void initTile(CraftWorld.BlockData d) {
		d.lines = d.type == Material.SIGN_POST || d.type == Material.WALL_SIGN ? new String[] { "", "", "", "" } : null;
		d.skull = d.type == Material.SKULL ? SkullType.SKELETON : null;
		d.owner = null;
	}

	@Override
	public void setType(Material type) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		if (type != data.type) {
			data.type = type;
			initTile(data);
		}
	}

	@Override public boolean update() { return update(false); }

	/** Without force nothing is written when the block's type is no longer this state's type. */
	@Override
	public boolean update(boolean force) {
		CraftWorld w = block.getCraftWorld();
		if (w.getBlockData(block.getX(), block.getY(), block.getZ()).type != data.type && !force) return false;
		w.setBlockData(block.getX(), block.getY(), block.getZ(), data);
		return true;
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "{" + block + "}"; }

	static final class CraftSign extends CraftBlockState implements Sign {
		CraftSign(CraftBlock block, CraftWorld.BlockData data) {
			super(block, data);
			if (data.lines == null) data.lines = new String[] { "", "", "", "" };
		}

		@Override public void setLine(int index, String line) { data.lines[index] = line == null ? "" : line; }
	}

	static final class CraftSkull extends CraftBlockState implements Skull {
		CraftSkull(CraftBlock block, CraftWorld.BlockData data) {
			super(block, data);
			if (data.skull == null) data.skull = SkullType.SKELETON;
		}

		@Override
		public boolean setOwner(String name) {
			// Any name of 16 characters or fewer is taken here with no profile lookup, unlike
			// CraftBukkit, whose setOwner also returns false when no profile is found for the
			// name.
			if (name == null || name.length() > 16) return false;
			data.owner = name;
			if (data.skull != SkullType.PLAYER) data.skull = SkullType.PLAYER;
			return true;
		}

		@Override
		public void setSkullType(SkullType type) {
			if (type == null) throw new IllegalArgumentException("Skull type cannot be null");
			data.skull = type;
			if (type != SkullType.PLAYER) data.owner = null;
		}
	}
}
