// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** What a player looks at: an inventory on top of the player's own. */
public class InventoryView {
	private final Inventory top;
	private final HumanEntity player;

	public InventoryView(Inventory top, HumanEntity player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return player.getInventory(); }
	public HumanEntity getPlayer() { return player; }
}
