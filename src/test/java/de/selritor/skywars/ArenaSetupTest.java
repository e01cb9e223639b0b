/*
 * Checks arena setup through the console actions of HostTest. The /sw subcommands must save the
 * lobby, spawn, ranking, hologram and spectator locations in Location.yml and refuse bad numbers,
 * missing rights and console senders. The /setup menu must write player counts to Config.yml and
 * locations to Location.yml. Each test reads the saved files back with file() and checks them.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ArenaSetupTest extends HostTest {

	/**
	 * Paths are relative to the server folder, and the file is read as UTF-8 so that text
	 * containing '§' compares correctly.
	 */
	static String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File("plugins/SkyWars/" + name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void commandsSaveLocationsAndRefuseBadInput() throws Exception {
		start();
		// Only the first player is an operator. The move sets the position that the saved
		// locations must show.
		run("join Alice op", "join Bob", "move Alice 12.5 70 -3.5");

		assertTrue(run("cmd Alice sw").contains("[Alice]  §aPlugin version: §71.0"));
		assertTrue(run("cmd Alice sw help").contains(" §a/sw setspawn <Number>  §8- §7Setzt einen Spielerspawn"));
		assertTrue(run("cmd Alice sw setlobby").contains(PREFIX + "§aLobbyspawn set!"));
		assertTrue(run("cmd Alice sw setspawn 3").contains(PREFIX + "§aSpawn mit der Nummer §73 §egesetzt!"));
		assertTrue(run("cmd Alice sw setranking 1").contains(PREFIX + "§aRankingplatz §71 §egesetzt!"));
		run("cmd Alice sw sethologramm", "cmd Alice sw setspecspawn");
		String locations = file("Location.yml");
		assertTrue(locations.contains("LOBBYSPAWN"), locations);
		assertTrue(locations.contains("HOLOGRAMM"), locations);
		assertTrue(locations.contains("SPECTATOR"), locations);
		assertTrue(locations.contains("TOP10"), locations);
		// This is the x of the earlier move, 12.5, stored unchanged.
		assertTrue(locations.contains("x: 12.5"), locations);

		// Each input is refused: a non-number, spawn 0, and ranking 11, which lies above the
		// accepted ranking 1.
		for (String bad : new String[] {"sw setspawn x", "sw setspawn 0", "sw setranking 11"}) {
			assertTrue(run("cmd Alice " + bad).contains(PREFIX + "§cDu musst eine gültige Zahl angeben!"), bad);
		}
		// The player who joined without op gets the rights message and saves nothing.
		assertTrue(run("cmd Bob sw setlobby").contains("[Bob] " + PREFIX + "§cKeine Rechte!"));
		assertTrue(run("cmd console sw").contains("[console] §cThis Command is only for Players!"));
	}

	@Test
	void setupMenuSavesPlayerCountsAndLocations() throws Exception {
		start();
		run("join Alice op", "move Alice 4.5 90 4.5");

		String menu = run("cmd Alice setup");
		assertTrue(menu.contains("[Alice] inventory"), menu);
		// an empty slot of the own inventory is no button
		assertFalse(run("click Alice 60").contains("Could not pass event"));

		// Max. Players (slot 10), then the button for 12 players
		String max = run("click Alice 10");
		assertTrue(max.contains("Max. Players§8: §a12"), max);
		run("click Alice 11");
		assertTrue(file("Config.yml").contains("MAX_PLAYERS: 12"), file("Config.yml"));

		// This reopens the menu for Min. Players at slot 12; the click on slot 2 stores 3.
		run("cmd Alice setup", "click Alice 12", "click Alice 2");
		assertTrue(file("Config.yml").contains("MIN_PLAYERS: 3"), file("Config.yml"));

		// Playerspawns (slot 14), then spawn 1
		run("cmd Alice setup", "click Alice 14");
		assertTrue(run("click Alice 0").contains(PREFIX + "§7Spawn mit der Nummer §61 §7gesetzt!"));

		// Lobbyspawn (28), Hologramm (30), Spectatorspawn (32): saved, and the reopened menu's lore
		// shows the saved location
		run("cmd Alice setup");
		String lobby = run("click Alice 28");
		assertTrue(lobby.contains(PREFIX + "§7Lobbyspawn gesetzt."), lobby);
		// The lore repeats the move to 4.5 90 4.5 and adds yaw and pitch of 0.0.
		assertTrue(lobby.contains(" §7X§8: §64.5| §7Y§8: §690.0| §7Z§8: §64.5| §7YAW§8: §60.0| §7PITCH§8: §60.0"), lobby);
		run("click Alice 30", "click Alice 32");
		String locations = file("Location.yml");
		// Spawn 1 is written as the quoted key '1', like the island spawns in writeArena.
		for (String key : new String[] {"LOBBYSPAWN", "HOLOGRAMM", "SPECTATOR", "'1'"}) {
			assertTrue(locations.contains(key + ":"), locations);
		}

		// player counts of 0 mark no choice in their menus
		run("stop");
		// The config is edited while the server is stopped, and the next start() reads it.
		Files.write(new File("plugins/SkyWars/Config.yml").toPath(),
				file("Config.yml").replace("MAX_PLAYERS: 12", "MAX_PLAYERS: 0").replace("MIN_PLAYERS: 3", "MIN_PLAYERS: 0").getBytes(StandardCharsets.UTF_8));
		start();
		run("join Alice op");
		// With a stored count of 0, slot 0 shows the first option, 1, without a selection mark.
		assertTrue(run("cmd Alice setup", "click Alice 10").contains("0=SULPHUR x1 \"§7Max. Players§8: §a1\""));
		assertTrue(run("cmd Alice setup", "click Alice 12").contains("0=SULPHUR x1 \"§7Min. Players§8: §a1\""));
	}
}
