// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class LeavesDecayEvent extends BlockEvent implements Cancellable {
	private boolean cancel;

	public LeavesDecayEvent(Block block) { super(block); }

	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
