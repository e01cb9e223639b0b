// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

/** The block is about to become snow. */
public class BlockFormEvent extends BlockEvent implements Cancellable {
	private boolean cancel;

	public BlockFormEvent(Block block) { super(block); }

	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
