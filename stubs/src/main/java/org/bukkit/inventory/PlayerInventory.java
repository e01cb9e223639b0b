// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.inventory;

/** 36 slots (0-8 the hotbar) plus four armour slots. */
public interface PlayerInventory extends Inventory {
	/** boots, leggings, chestplate, helmet */
	ItemStack[] getArmorContents();
	/** null clears the armour. */
	void setArmorContents(ItemStack[] items);
	void setHelmet(ItemStack helmet);
	void setChestplate(ItemStack chestplate);
	void setLeggings(ItemStack leggings);
	void setBoots(ItemStack boots);
	/** The held stack, an AIR stack when the hand is empty. */
	ItemStack getItemInHand();
	void setItemInHand(ItemStack stack);
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
}
