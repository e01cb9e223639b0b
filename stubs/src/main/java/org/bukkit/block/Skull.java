// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.block;

import org.bukkit.SkullType;

public interface Skull extends BlockState {
	boolean setOwner(String name);
	void setSkullType(SkullType type);
}
