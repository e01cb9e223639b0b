// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	String getName();
	PluginDescriptionFile getDescription();
	Server getServer();
	boolean isEnabled();
	void onEnable();
	void onDisable();
}
