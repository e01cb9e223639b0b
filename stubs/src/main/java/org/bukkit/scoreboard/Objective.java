// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.scoreboard;

public interface Objective {
	void setDisplayName(String displayName);
	void setDisplaySlot(DisplaySlot slot);
	Score getScore(String entry);
}
