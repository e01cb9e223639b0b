// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final Block blockClicked;
	private boolean cancel;

	public PlayerInteractEvent(Player who, Action action, Block clickedBlock) {
		super(who);
		this.action = action;
		this.blockClicked = clickedBlock;
	}

	public Action getAction() { return action; }
	public Block getClickedBlock() { return blockClicked; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
