/*
 * Loads chat message templates from Main.cfg into static strings once, when the class is first
 * initialized, and turns each '&' into '§' for formatting codes. Main.cfg must already be loaded
 * by then.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

public class MessagesManager {
	
	//Allgemein 
	public static String nopermissions = Main.cfg.getString("SKYWARS.MESSAGE.NOPERMSSIONS").replace("&", "§");
	
	//Join/Quit
	public static String player_join = Main.cfg.getString("SKYWARS.MESSAGE.JOIN").replace("&", "§");
	/**
	 * A missing key makes getString return null and replace throw, so class initialization fails
	 * with ExceptionInInitializerError and none of these fields can be used.
	 */
	public static String player_leave = Main.cfg.getString("SKYWARS.MESSAGE.QUIT").replace("&", "§");
	
	//Countdowns
	public static String countdown_lobby = Main.cfg.getString("SKYWARS.MESSAGE.COUNTDOWN.LOBBYTIME").replace("&", "§");
	public static String countdown_lobby_nichtgenügendspieler = Main.cfg.getString("SKYWARS.MESSAGE.COUNTDOWN.NOTENOUGTPLAYER").replace("&", "§");
	public static String countdown_spawnzeit = Main.cfg.getString("SKYWARS.MESSAGE.COUNTDOWN.SPAWNTIME").replace("&", "§");
	public static String countdown_Schutzzeit = Main.cfg.getString("SKYWARS.MESSAGE.COUNTDOWN.GRAYTIME").replace("&", "§");
	public static String countdown_imspiel = Main.cfg.getString("SKYWARS.MESSAGE.COUNTDOWN.GAMETIME").replace("&", "§");
	public static String countdown_neustart = Main.cfg.getString("SKYWARS.MESSAGE.COUNTDOWN.RESTARTSERVER").replace("&", "§");
	
	//Death
	public static String player_killermessage = Main.cfg.getString("SKYWARS.MESSAGE.DEATH.KILLERMESSAGE").replace("&", "§");
	/**
	 * Every '&' is replaced, including one meant as plain text in the message.
	 */
	public static String player_playermessage = Main.cfg.getString("SKYWARS.MESSAGE.DEATH.PLAYERMESSAGE").replace("&", "§");
	public static String player_deathplayermessage = Main.cfg.getString("SKYWARS.MESSAGE.DEATH.DEATHPLAYERMESSAGE").replace("&", "§");
	public static String player_deathmessage = Main.cfg.getString("SKYWARS.MESSAGE.DEATH.DEATHMESSAGE").replace("&", "§");

}
