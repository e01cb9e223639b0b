// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private final Item drop;
	private boolean cancel;

	public PlayerDropItemEvent(Player player, Item drop) {
		super(player);
		this.drop = drop;
	}

	public Item getItemDrop() { return drop; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
