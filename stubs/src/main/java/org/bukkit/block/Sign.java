// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.block;

public interface Sign extends BlockState {
	void setLine(int index, String line);
}
