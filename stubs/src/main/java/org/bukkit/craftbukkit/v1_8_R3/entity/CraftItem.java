// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A dropped item stack (kept in the world file as type, data and amount). */
public class CraftItem extends CraftEntity implements Item {
	private final ItemStack stack;

	public CraftItem(CraftServer server, Location location, ItemStack stack) {
		super(server, EntityType.DROPPED_ITEM, location);
		this.stack = stack;
	}

	static CraftItem fromMap(CraftServer server, Location l, Map<String, Object> m) {
		Material type = Material.getMaterial(String.valueOf(m.get("item")));
		if (type == null || type == Material.AIR) return null;
		return new CraftItem(server, l, new ItemStack(type, (int) num(m, "amount"), (short) num(m, "data")));
	}

	@Override public ItemStack getItemStack() { return stack.clone(); }

	@Override
	public String describe() { return super.describe() + " " + stack; }

	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> m = super.toMap();
		m.put("item", stack.getType().name());
		m.put("data", (int) stack.getDurability());
		m.put("amount", stack.getAmount());
		return m;
	}
}
