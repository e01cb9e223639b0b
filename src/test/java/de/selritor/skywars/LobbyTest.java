/*
 * Drives the host with text commands through run and checks the printed lines, each tagged with
 * its receiver, together with database values: joining, leaving by the lobby item, the server list
 * text in each phase, and the lobby countdown starting, finishing and restarting.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Joining the lobby, login and server list, the lobby countdown and the way back to the lobby. */
class LobbyTest extends HostTest {

	@Test
	void joinSendsToTheLobbyWithItemsBoardAndRows() throws Exception {
		writeArena();
		start();

		// The second word sets the name colour: §6 here, while the other tests show §4 for op and
		// §f for a plain join.
		String alice = run("join Alice SkyWars.GOLD");
		assertTrue(alice.contains("[Alice] teleport world 0.5 100.0 0.5"), alice);
		assertTrue(alice.contains("[console] §7» §b§6Alice §7hat das Spiel betreten."), alice);
		assertTrue(alice.contains("[Alice] " + PREFIX + "§7Lobbycountdown neu gestartet (Mind. §e2 §7Spieler)"), alice);
		assertTrue(alice.contains("[Alice] scoreboard \"§lBEISPIEL.DE\""), alice);
		for (String table : new String[] {"Stats", "Kits", "Coins"}) {
			// Each of the three tables must hold a row for Alice with a UUID after the join.
			assertTrue(value(table, "UUID IS NOT NULL", "Alice") == 1, table);
		}
		String shown = run("show Alice");
		assertTrue(shown.contains("0=CHEST x1 \"§aKit auswahl\""), shown);
		assertTrue(shown.contains("8=SLIME_BALL x1 \"§7Zurück zur Lobby\""), shown);

		assertTrue(run("wait 2").contains("[Alice] hologram 3.00 100.87 3.00: §7-= §eStats von §6§6Alice §7=-"));

		// Bob is the second player and meets the minimum of two, so the countdown goes on without
		// a restart message.
		String bob = run("join Bob", "wait 1");
		assertFalse(bob.contains("Lobbycountdown neu gestartet"), bob);
		assertTrue(bob.contains("[Bob] " + PREFIX + "§7Das spiel beginnt in §e30 §7sekunden."), bob);

		assertTrue(run("hold Alice 8", "right Alice").contains("[Alice] plugin message BungeeCord: Connect Lobby"));
	}

	@Test
	void countdownSendsThePlayersToTheirSpawnsAndTheServerListFollowsThePhase() throws Exception {
		writeArena();
		start();
		assertTrue(run("ping").contains("motd: §aLobby players: 0/8"));

		run("join Alice op", "join Bob");
		// After the start command, six seconds reach the end of the countdown: the players go to
		// different spawns, and the last second shows in the action bar and as the level.
		String started = run("cmd Alice start", "wait 6");
		assertTrue(started.contains("[Alice] teleport world 20.5 80.0 0.5"), started);
		assertTrue(started.contains("[Bob] teleport world -20.5 80.0 0.5"), started);
		assertTrue(started.contains("[Bob] actionbar: §7Das spiel beginnt in §e1 §7sekunden."), started);
		assertTrue(started.contains("[Bob] level 1"), started);

		assertTrue(run("ping").contains("motd: §cInGame players: 2/8"));
		assertTrue(run("join Carol").contains("[Carol] kicked: §cDie Runde ist bereits begonnen!"));
	}

	@Test
	void countdownStartsAgainWhenTooFewPlayersAreLeft() throws Exception {
		writeArena();
		start();
		// Bob quits after a second, so only Alice is left when start ends the countdown, and it
		// restarts instead of sending anyone to a spawn.
		run("join Alice op", "join Bob", "wait 1", "quit Bob");

		String atZero = run("cmd Alice start", "wait 6");
		assertTrue(atZero.contains("[Alice] " + PREFIX + "§7Lobbycountdown neu gestartet (Mind. §e2 §7Spieler)"), atZero);
		assertFalse(atZero.contains("teleport world 20.5"), atZero);
		assertEquals(true, run("ping").contains("motd: §aLobby"));
	}
}
