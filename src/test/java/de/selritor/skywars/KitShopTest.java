package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The kit shop, from the selector item in the lobby to the kit handed out in the round. */
class KitShopTest extends HostTest {

	@Test
	void buyingNeedsEnoughCoins() throws Exception {
		start();
		run("join Alice op", "join Bob", "cmd Alice sw addcoins Bob 40000");

		// kit selector in slot 0, the kit menu opens on the next tick, Geizhals in slot 16 of it,
		// the offer in slot 7
		assertTrue(run("hold Bob 0", "right Bob", "wait 0.05").contains("[Bob] inventory \"§8Kit waehlen\""));
		assertTrue(run("click Bob 16").contains("7=FLINT_AND_STEEL x1 \"§2Dieses Kit kannst du für §e25.000Coins Kaufen\""));
		// an empty slot is no button: the click is cancelled
		String empty = run("click Bob 3");
		assertTrue(empty.contains("cancelled") && !empty.contains("Could not pass event"), empty);
		assertTrue(run("click Bob 7").contains("[Bob] " + PREFIX + "§3Du hast das kit §eGeilzhalz §3für §e25.000 §3Coins gekauft!"));
		assertEquals(15000, value("Coins", "Coins", "Bob"));
		assertEquals(1, value("Kits", "GEIZHALZ", "Bob"));

		// Maurer (slot 1) for 5000: the buy closes the menu, so a second click buys nothing
		run("right Bob", "wait 0.05", "click Bob 1", "click Bob 7", "click Bob 7");
		assertEquals(10000, value("Coins", "Coins", "Bob"));

		String refused = run("hold Alice 0", "right Alice", "wait 0.05", "click Alice 16", "click Alice 7");
		assertTrue(refused.contains("[Alice] " + PREFIX + "§cDu hast nicht genügend Coins!"), refused);
		assertEquals(0, value("Coins", "Coins", "Alice"));
	}

	@Test
	void theSelectedKitIsHandedOutInTheRound() throws Exception {
		writeArena();
		start();
		run("join Alice op", "join Bob", "cmd Alice sw addcoins Bob 25000");
		run("hold Bob 0", "right Bob", "wait 0.05", "click Bob 16", "click Bob 7");

		String menu = run("right Bob", "wait 0.05", "click Bob 16");
		assertTrue(menu.contains("7=FLINT_AND_STEEL x1 \"§aAuswählen\""), menu);
		assertTrue(run("click Bob 7").contains("§aDu hast das kit §eGeilzhalz §aausgewählt"));
		assertEquals(2, value("Kits", "GEIZHALZ", "Bob"));
		// the selected kit is still owned: its menu offers the selection, not the purchase
		menu = run("right Bob", "wait 0.05", "click Bob 16", "click Bob 8");
		assertTrue(menu.contains("7=FLINT_AND_STEEL x1 \"§aAuswählen\""), menu);

		String late = run("cmd Alice start", "wait 2", "right Bob");
		assertTrue(late.contains("[Bob] " + PREFIX + "§cDie zeit um dein Kit auszuwählen ist abgelaufen."), late);

		String bob = run("wait 16", "show Bob");
		assertTrue(bob.contains("0=GOLD_BLOCK x64"), bob);
		assertTrue(bob.contains("3=GOLD_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=1}"), bob);
		assertTrue(bob.contains("5=GOLDEN_CARROT x1"), bob);
		assertTrue(run("show Alice").contains("0=STONE_PICKAXE x1"));
	}
}
