// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Slots hold copies of what is set; getItem gives the stored stack itself (null when empty). */
public class CraftInventory implements Inventory {
	protected final ItemStack[] items;
	private final String title;

	public CraftInventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	@Override public int getSize() { return items.length; }
	@Override public String getName() { return title; }
	@Override public String getTitle() { return title; }
	@Override public ItemStack getItem(int index) { return items[index]; }

	@Override
	public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item.clone(); }

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			if (add[i] == null) throw new IllegalArgumentException("Item cannot be null");
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) left.put(i, add[i]);
			else setItem(slot, add[i]);
		}
		return left;
	}

	@Override public ItemStack[] getContents() { return Arrays.copyOf(items, items.length); }
	@Override public void clear() { Arrays.fill(items, null); }

	/** " SLOT=ITEM, SLOT=ITEM" for the filled slots ("" when empty). */
	public String describeSlots() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) continue;
			sb.append(sb.length() == 0 ? " " : ", ").append(i).append('=').append(items[i]);
		}
		return sb.toString();
	}

	@Override
	public String toString() { return "CraftInventory{title=" + title + ",size=" + items.length + "}"; }
}
