/*
 * Places two ranking signs with sw setranking in one run, then raises the stored wins and kills
 * directly and starts again, so the signs and the skull above the first must show the order by
 * wins.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The ranking signs at the next start. */
class RankingTest extends HostTest {

	@Test
	void signsShowTheTopPlayersByWinsWithTheirHeads() throws Exception {
		start();
		run("setblock 0 70 0 SIGN_POST", "setblock 0 71 0 SKULL", "setblock 2 70 0 SIGN_POST",
				"join Alice op", "join Bob", "move Alice 0 70 0", "cmd Alice sw setranking 1",
				"move Alice 2 70 0", "cmd Alice sw setranking 2", "quit Alice", "quit Bob", "stop");
		// Bob gets 3 wins to Alice's 1, so Bob must be #1 and Alice #2.
		update("UPDATE Stats SET SIEGE = 3, KILLS = 5 WHERE UUID = ?", uuid("Bob"));
		update("UPDATE Stats SET SIEGE = 1 WHERE UUID = ?", uuid("Alice"));

		start();
		String first = run("show block 0 70 0");
		assertTrue(first.contains("#1") && first.contains("Bob") && first.contains("3 Siege") && first.contains("5 Kills"), first);
		assertTrue(run("show block 0 71 0").contains("Bob"));
		String second = run("show block 2 70 0");
		assertTrue(second.contains("#2") && second.contains("Alice") && second.contains("1 Siege"), second);
	}
}
