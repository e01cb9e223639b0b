// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on raw slot rawSlot of a view: the top inventory first, then the player's 36 slots. */
public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final ItemStack current;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, int rawSlot) {
		this.view = view;
		int top = view.getTopInventory().getSize();
		if (rawSlot < top) {
			current = view.getTopInventory().getItem(rawSlot);
		} else {
			int s = rawSlot - top;
			current = view.getBottomInventory().getItem(s < 27 ? s + 9 : s - 27);
		}
	}

	public Inventory getInventory() { return view.getTopInventory(); }
	public HumanEntity getWhoClicked() { return view.getPlayer(); }
	/** The clicked stack, null for an empty slot. */
	public ItemStack getCurrentItem() { return current; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
