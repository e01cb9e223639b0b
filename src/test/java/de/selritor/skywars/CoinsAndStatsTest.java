/*
 * Covers coin commands, the stats command after a short round, and the stats hologram after a
 * config edit. Balances are read straight from the database with value, so the checks also cover
 * what was stored.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Coins and stats, and the lobby's stats hologram after a config change. */
class CoinsAndStatsTest extends HostTest {

	@Test
	void adminAddsAndRemovesCoinsAndBadNumbersAreRefused() throws Exception {
		start();
		// The second player gets only the coins permission, not op.
		run("join Alice op", "join Bob SkyWars.Command.Coins");
		// The value is 0 and not -1, so joining alone already created the row.
		assertEquals(0, value("Coins", "Coins", "Bob"));
		assertTrue(run("cmd Bob coins").contains("[Bob] " + PREFIX + "§7Du hast §b0 §7Coins."));

		assertTrue(run("cmd Alice sw addcoins Bob 30000").contains(PREFIX + "§7Du hast §3§fBob§a 30000 §7Coins hinzugefügt"));
		assertTrue(run("cmd Bob coins").contains("§7Du hast §b30000 §7Coins."));
		run("cmd Alice sw remcoins Bob 500");
		// 30000 added minus 500 removed leaves 29500.
		assertEquals(29500, value("Coins", "Coins", "Bob"));
		assertTrue(run("cmd Alice sw remcoins Bob x").contains(PREFIX + "§cDu musst eine gültige Zahl angeben!"));
		assertTrue(run("cmd Bob sw addcoins Bob 5").contains(PREFIX + "§cKeine Rechte!"));
		// Neither refused command changed the balance.
		assertEquals(29500, value("Coins", "Coins", "Bob"));
	}

	@Test
	void statsShowTheRoundsKillWinGameAndCoins() throws Exception {
		startRound();
		// The first player kills the second, so the first player has one kill and no deaths.
		run("hurt Bob 20 Alice");

		String stats = run("cmd Alice stats");
		assertTrue(stats.contains("[Alice] §7-= §eStats von §6§4Alice §7=-"), stats);
		assertTrue(stats.contains(" §7Rang§8: §a1"), stats);
		assertTrue(stats.contains(" §7Kills§8: §a1"), stats);
		assertTrue(stats.contains(" §7Tode§8: §a0"), stats);
		// One kill over max(1, 0) deaths gives 1.0.
		assertTrue(stats.contains(" §7KD§8: §a1.0"), stats);
		assertTrue(stats.contains(" §7Coins§8: §a150"), stats);
		assertTrue(stats.contains(" §7Gespielte Spiele§8: §a1"), stats);
		assertTrue(stats.contains(" §7Gewonnene Spiele§8: §a1"), stats);
		// Joined without op, the second player lacks the stats permission.
		assertTrue(run("cmd Bob stats").contains("[Bob] " + PREFIX + "§cKeine Rechte!"));
		assertTrue(run("cmd console stats").contains("[console] §cThis Command is only for Players!"));
	}

	@Test
	void hologramShowsTheHologramLinesOfTheConfig() throws Exception {
		writeArena();
		start();
		run("stop");
		File config = new File("plugins/SkyWars/Config.yml");
		String yaml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// The search starts at HOLOGRAMM:, so only the hologram's own "Tode" label is found, not
		// the one in the stats command lines.
		int line4 = yaml.indexOf("Tode&8", yaml.indexOf("HOLOGRAMM:"));
		// The four letters of "Tode" are swapped for "Deaths", and the "&8" after them is kept.
		String changed = yaml.substring(0, line4) + "Deaths" + yaml.substring(line4 + 4);
		Files.write(config.toPath(), changed.getBytes(StandardCharsets.UTF_8));

		start();
		String hologram = run("join Alice", "wait 2");
		// The new label with 0 deaths shows that the hologram builds its lines from the config
		// read at start.
		assertTrue(hologram.contains("[Alice] hologram 3.00 100.18 3.00:  §7Deaths§8: §a0"), hologram);
	}
}
