// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class BlockBreakEvent extends BlockEvent implements Cancellable {
	private final Player player;
	private boolean cancel;

	public BlockBreakEvent(Block block, Player player) {
		super(block);
		this.player = player;
	}

	public Player getPlayer() { return player; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
