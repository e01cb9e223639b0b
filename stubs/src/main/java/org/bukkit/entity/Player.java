// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getDisplayName();
	void setDisplayName(String name);
	void setPlayerListName(String name);
	void kickPlayer(String message);
	int getLevel();
	void setLevel(int level);
	void setExp(float exp);
	int getFoodLevel();
	void setFoodLevel(int level);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	boolean isFlying();
	void setFlying(boolean value);
	Scoreboard getScoreboard();
	void setScoreboard(Scoreboard scoreboard);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playNote(Location location, Instrument instrument, Note note);
	void sendPluginMessage(Plugin source, String channel, byte[] message);
	Spigot spigot();

	class Spigot {
		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
