// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean isOnline();
	Player getPlayer();
}
