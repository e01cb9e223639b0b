// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots, four armour slots (boots, leggings, chestplate, helmet) and the held slot. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public CraftInventoryPlayer() { super(36, "container.inventory"); }

	@Override public ItemStack[] getArmorContents() { return armor.clone(); }

	@Override
	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) armor[i] = items == null || i >= items.length ? null : copy(items[i]);
	}

	private static ItemStack copy(ItemStack i) { return i == null || i.getType() == Material.AIR ? null : i.clone(); }

	@Override public void setHelmet(ItemStack helmet) { armor[3] = copy(helmet); }
	@Override public void setChestplate(ItemStack chestplate) { armor[2] = copy(chestplate); }
	@Override public void setLeggings(ItemStack leggings) { armor[1] = copy(leggings); }
	@Override public void setBoots(ItemStack boots) { armor[0] = copy(boots); }

	@Override
	public ItemStack getItemInHand() {
		ItemStack i = getItem(held);
		return i == null ? new ItemStack(Material.AIR) : i;
	}

	@Override public void setItemInHand(ItemStack stack) { setItem(held, stack); }
	@Override public int getHeldItemSlot() { return held; }

	@Override
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}

	/** " helmet=ITEM, ..., boots=ITEM" for the worn pieces. */
	public String describeArmor() {
		String[] names = { "boots", "leggings", "chestplate", "helmet" };
		StringBuilder sb = new StringBuilder();
		for (int i = 3; i >= 0; i--) {
			if (armor[i] == null) continue;
			sb.append(sb.length() == 0 ? " " : ", ").append(names[i]).append('=').append(armor[i]);
		}
		return sb.toString();
	}
}
