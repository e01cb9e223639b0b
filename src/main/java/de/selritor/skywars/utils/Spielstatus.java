/*
 * Declares five named game state constants, LOBBYZEIT through NEUSTARTZEIT.
 */
package de.selritor.skywars.utils;

public enum Spielstatus {
	
	LOBBYZEIT,
	SPAWNZEIT,
	SCHUTZZEIT,
	SPIELZEIT,
	NEUSTARTZEIT;

}
