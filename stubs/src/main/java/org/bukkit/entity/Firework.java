// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
	FireworkMeta getFireworkMeta();
	void setFireworkMeta(FireworkMeta meta);
}
