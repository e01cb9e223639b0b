// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

/** Type, amount and durability (the data value); enchantments live in the meta. */
public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private CraftMetaItem meta;

	public ItemStack(int type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(int type, int amount, short damage) { this(byId(type), amount, damage); }
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	private static Material byId(int id) {
		Material m = Material.getMaterial(id);
		if (m == null) throw new IllegalArgumentException("Unknown material id " + id);
		return m;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }

	/** A copy of the meta (a new one when none is set); null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		return meta == null ? CraftMetaItem.forType(type) : meta.clone();
	}

	public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }

	/** Stores a copy; null removes the meta. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		if (type == Material.AIR) return false;
		meta = ((CraftMetaItem) itemMeta).clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack c = (ItemStack) super.clone();
			if (meta != null) c.meta = meta.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/** MATERIAL[:DATA] xAMOUNT ["NAME"] [[LORE|LORE]] [{ENCH=LEVEL,...}] [owner=NAME] */
	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount + (meta == null ? "" : meta.describe());
	}
}
