/*
 * Plays rounds through the host's text commands and checks the phase messages, the stats and coins
 * written on kill, death and quit, the chat format, and the restart that brings world back to the
 * MapRecover/world backup before the server stops.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;

import org.junit.jupiter.api.Test;

/** The round: phases, kill, death and win, quit, chat, and the restart with the map reset. */
class RoundTest extends HostTest {

	/**
	 * Counts how often part occurs in text: the limit -1 keeps trailing empty pieces, so "x ab ab"
	 * split on "ab" gives three pieces and the result 2, and Pattern.quote makes § and [ match
	 * literally.
	 */
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/**
	 * Compares each plain file directly in backup with the file of the same name in world;
	 * subfolders are not compared, and files that exist only in world are not looked at.
	 */
	static boolean sameFiles(File world, File backup) throws Exception {
		for (File f : backup.listFiles()) {
			if (f.isFile() && !FileUtils.contentEquals(f, new File(world, f.getName()))) {
				return false;
			}
		}
		return true;
	}

	@Test
	void phasesFreezeOnTheSpawnHandOutKitsAndRunOutIntoTheRestart() throws Exception {
		writeArena();
		start();
		run("join Alice op", "join Bob", "cmd Alice start", "wait 6");

		// Moving away from the spawn during the freeze teleports Alice back onto it.
		String frozen = run("move Alice 22 80 0.5");
		assertTrue(frozen.contains("[Alice] teleport world 20.5 80.0 0.5"), frozen);

		// Eleven seconds cover the spawn countdown with its note and the kit hand-out at the start
		// of protection, by which time SPIELE is already 1.
		String spawn = run("wait 11");
		assertTrue(spawn.contains("[Alice] " + PREFIX + "§7Die runde beginnt in §e9 §7sekunden."), spawn);
		assertTrue(spawn.contains("[Alice] note PIANO"), spawn);
		assertTrue(spawn.contains("[Bob] " + PREFIX + "§7Die schutzzeit endet in §e10 §7sekunden."), spawn);
		assertTrue(run("show Bob").contains("0=STONE_PICKAXE x1"));
		assertEquals(1, value("Stats", "SPIELE", "Bob"));

		// Protection lasts ten seconds; the game then runs its 300 seconds down to 0 and passes
		// into the 15-second restart countdown.
		String game = run("wait 10");
		assertTrue(game.contains("[Bob] " + PREFIX + "§7Das spiel endet in §e300 §7sekunden."), game);

		String end = run("wait 300");
		assertTrue(end.contains("[Bob] " + PREFIX + "§7Das spiel endet in §e0 §7sekunden."), end);
		assertTrue(end.contains("[Bob] " + PREFIX + "§cDer Server startet in §e15 §csekunden neu."), end);
	}

	@Test
	void killMakesASpectatorAndTheLastPlayerWins() throws Exception {
		startRound();

		String kill = run("hurt Bob 20 Alice");
		assertTrue(kill.contains("[Alice] " + PREFIX + "§7Du hast §a§fBob §7erledigt."), kill);
		assertTrue(kill.contains("[Bob] " + PREFIX + "§7Du wurdest von §a§4Alice §7erledigt."), kill);
		assertTrue(kill.contains("[console] " + PREFIX + "§a§4Alice §7hat §a§fBob §7erledigt."), kill);
		assertTrue(kill.contains("[Bob] gamemode SPECTATOR"), kill);
		assertTrue(kill.contains("[Bob] potion INVISIBILITY 1"), kill);
		assertTrue(kill.contains("[console] " + PREFIX + "§a§4Alice §7hat die §aSkyWars §7Runde gewonnen. §7(§c+100 §7Coins)"), kill);
		String bob = run("show Bob");
		assertTrue(bob.contains("location world 0.5 120.0 0.5"), bob);
		assertTrue(bob.contains("0=COMPASS x1 \"§5Teleporter\""), bob);

		assertEquals(1, value("Stats", "TODE", "Bob"));
		assertEquals(1, value("Stats", "KILLS", "Alice"));
		assertEquals(1, value("Stats", "SIEGE", "Alice"));
		// 150 is 100 for the win plus 50 for the kill, since the next test gives 100 for a win
		// without a kill.
		assertEquals(150, value("Coins", "Coins", "Alice"));
		assertTrue(run("wait 1").contains("§cDer Server startet in §e15 §csekunden neu."));
	}

	@Test
	void deathWithoutAKillerCountsOnlyTheDeath() throws Exception {
		startRound();

		String death = run("hurt Bob 20");
		assertTrue(death.contains("[console] " + PREFIX + "§a§fBob §7ist gestorben."), death);
		assertTrue(death.contains("§a§4Alice §7hat die §aSkyWars §7Runde gewonnen."), death);
		assertEquals(1, value("Stats", "TODE", "Bob"));
		assertEquals(0, value("Stats", "KILLS", "Alice"));
		assertEquals(100, value("Coins", "Coins", "Alice"));
	}

	@Test
	void quitOfTheSecondLastPlayerMakesTheOtherWin() throws Exception {
		startRound();

		String quit = run("quit Bob");
		assertTrue(quit.contains("[Alice] " + PREFIX + "§a§4Alice §7hat die §aSkyWars §7Runde gewonnen. §7(§c+100 §7Coins)"), quit);
		assertTrue(quit.contains("[Alice] §7« §b§fBob §7hat das Spiel verlassen."), quit);
		assertEquals(100, value("Coins", "Coins", "Alice"));
		assertEquals(1, value("Stats", "SIEGE", "Alice"));
		// one game from the protection phase, one from the quit
		assertEquals(2, value("Stats", "SPIELE", "Bob"));
		assertTrue(run("wait 1").contains("[Alice] " + PREFIX + "§cDer Server startet in §e15 §csekunden neu."));
	}

	@Test
	void chatReachesEachReceiverOnceAndMarksSpectators() throws Exception {
		writeArena();
		start();
		run("join Alice op", "join Bob", "join Carol");
		// Each of the three players gets the lobby chat line once.
		assertEquals(3, count(run("chat Bob hi"), "§fBob§7: §fhi"));

		run("cmd Alice start", "wait 30", "hurt Carol 20 Alice");
		String player = run("chat Bob hello");
		assertEquals(3, count(player, "] §fBob§7: §fhello"), player);
		String spectator = run("chat Carol boo");
		// After Carol's death her lines carry the spectator tag and still reach three receivers.
		assertEquals(3, count(spectator, "] §8[§cX§7] §fCarol§7: §fboo"), spectator);
	}

	@Test
	void restartSendsToTheLobbyResetsTheMapAndStopsTheServer() throws Exception {
		startRound();
		run("place Alice 30 80 0 STONE");
		// The placed block makes the world files differ from the backup until the reset.
		assertFalse(sameFiles(new File("world"), new File("MapRecover/world")));

		String restart = run("hurt Bob 20 Alice", "wait 1");
		assertTrue(restart.contains("[Bob] teleport world 0.5 100.0 0.5"), restart);
		assertTrue(run("wait 2").contains("[Alice] hologram 3.00 100.87 3.00"));

		String reset = run("wait 4");
		assertTrue(reset.contains(PREFIX + "§7Startet Mapreset...."), reset);
		assertTrue(sameFiles(new File("world"), new File("MapRecover/world")));

		String end = run("wait 10");
		// Within these ten seconds Alice is sent to the lobby server five times before the server
		// stops, and the block placed earlier is air after the next start.
		assertEquals(5, count(end, "[Alice] plugin message BungeeCord: Connect Lobby"), end);
		assertFalse(server.isRunning());

		start();
		assertTrue(run("show block 30 80 0").contains("AIR"));
	}
}
