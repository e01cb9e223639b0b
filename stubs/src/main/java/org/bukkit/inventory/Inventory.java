// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();
	String getName();
	String getTitle();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	/** Each stack goes into the first empty slot; what does not fit is returned by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	ItemStack[] getContents();
	void clear();
}
