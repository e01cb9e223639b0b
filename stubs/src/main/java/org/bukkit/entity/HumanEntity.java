// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	String getName();
	@Override
	PlayerInventory getInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	/** The open inventory; with none open the player's own inventory is on top. */
	InventoryView getOpenInventory();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
}
