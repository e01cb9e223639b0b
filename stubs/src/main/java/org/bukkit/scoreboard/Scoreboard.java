// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.scoreboard;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);
}
