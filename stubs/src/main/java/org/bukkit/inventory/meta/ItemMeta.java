// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	void setLore(List<String> lore);
	/** Without ignoreLevelRestriction a level above the maximum is refused (false). */
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
