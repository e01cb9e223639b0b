/*
 * Checks which host events come back cancelled: in the lobby every entry of RULES plus weather,
 * forming and decay; in a running round only weather.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What each phase allows. */
class PhaseRulesTest extends HostTest {

	/**
	 * Each entry is one host command for one event; both tests first set stone at 3 64 3 and a
	 * stone pressure plate at 5 64 5, so that break and step hit those blocks.
	 */
	static final String[] RULES = {"break Alice 3 64 3", "place Alice 4 64 4 STONE", "hurt Alice 2", "hurt Alice 2 Bob",
			"hunger Alice 10", "drop Alice", "pickup Alice STONE", "step Alice 5 64 5"};

	@Test
	void theLobbyCancelsEverything() throws Exception {
		writeArena();
		start();
		run("setblock 3 64 3 STONE", "setblock 5 64 5 STONE_PLATE", "join Alice op", "join Bob", "hold Alice 8");
		for (String rule : RULES) {
			assertTrue(run(rule).contains("cancelled"), rule);
		}
		for (String always : new String[] {"weather", "form 6 64 6", "decay 7 64 7"}) {
			assertTrue(run(always).contains("cancelled"), always);
		}
		// a right-click with an empty hand matches no join item
		assertTrue(run("hold Alice 4", "right Alice").contains("cancelled"));
	}

	@Test
	void theGameAllowsBlocksDamageHungerAndItems() throws Exception {
		startRound();
		run("setblock 3 64 3 STONE", "setblock 5 64 5 STONE_PLATE", "hold Alice 0");
		for (String rule : RULES) {
			assertFalse(run(rule).contains("cancelled"), rule);
		}
		assertTrue(run("weather").contains("cancelled"));
	}
}
