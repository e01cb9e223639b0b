// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private final int level;
	private boolean cancel;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
		this.level = level;
	}

	public int getFoodLevel() { return level; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
