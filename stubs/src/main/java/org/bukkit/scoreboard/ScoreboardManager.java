// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getMainScoreboard();
	Scoreboard getNewScoreboard();
}
