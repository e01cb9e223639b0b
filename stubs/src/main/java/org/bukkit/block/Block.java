// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	World getWorld();
	int getX();
	int getY();
	int getZ();
	Location getLocation();
	Material getType();
	void setType(Material type);
	void setData(byte data);
	BlockState getState();
}
