/*
 * Reads the chat prefix, with & turned into the colour sign §, and the two player limits once,
 * when the class first loads.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

public class ConfigManager {

	public static String prefix = Main.cfg2.getString("SKYWARS.CONFIG.PREFIX").replace("&", "§");
	public static Integer max_players = Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.MAX_PLAYERS"));
	public static Integer min_players = Integer.valueOf(Main.cfg2.getString("SKYWARS.CONFIG.MIN_PLAYERS"));
}
