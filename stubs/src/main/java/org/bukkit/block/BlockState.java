// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.block;

import org.bukkit.Material;

/** A snapshot of a block; update() writes it back. */
public interface BlockState {
	void setType(Material type);
	boolean update();
	boolean update(boolean force);
}
