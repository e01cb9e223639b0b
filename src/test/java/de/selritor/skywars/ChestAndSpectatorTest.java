/*
 * Two checks run on a started round. A loot chest is filled once from the chest list in
 * Config.yml, and every later opener sees the same contents. A dead player's teleporter lists
 * living players as heads and moves the spectator to the one clicked.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Loot chests and the spectator teleporter. */
class ChestAndSpectatorTest extends HostTest {

	@Test
	void aChestIsFilledFromTheConfigOnceAndReopensTheSame() throws Exception {
		writeArena();
		start();
		run("stop");
		File config = new File("plugins/SkyWars/Config.yml");
		String yaml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// two entries left: stone, 7 a stack, and cobblestone without a data part, 3 a stack
		yaml = yaml.replaceAll("(?m)^(\\s*)- 1:0, 7, 20$", "$1- 'KEEP'").replaceAll("(?m)^\\s*- '?\\d+:0, \\d+, \\d+'?\\n", "")
				.replace("'KEEP'", "1:0, 7, 20\n      - 4, 3, 20");
		Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));

		start();
		run("setblock 25 80 0 CHEST", "join Alice op", "join Bob", "cmd Alice start", "wait 30");
		String first = run("right Alice 25 80 0");
		assertTrue(first.contains("[Alice] inventory"), first);
		String again = run("right Bob 25 80 0");
		// A second player opening the same chest must get identical output apart from the name.
		assertEquals(first.replace("[Alice]", "[Bob]"), again);

		// up to 14 random placements a chest: over six chests both entries show
		StringBuilder all = new StringBuilder(first);
		// Five more chests at x 26 to 30 make six in total, enough for both entries to appear.
		for (int x = 26; x < 31; x++) {
			all.append(run("setblock " + x + " 80 0 CHEST", "right Alice " + x + " 80 0"));
		}
		for (String line : all.toString().split("\n")) {
			if (line.contains("] inventory")) {
				for (String item : line.substring(line.indexOf("\":") + 2).split(",")) {
					// Every filled slot holds one of the two remaining entries at its configured
					// amount.
					assertTrue(item.trim().isEmpty() || item.trim().matches("\\d+=(STONE x7|COBBLESTONE x3)"), item);
				}
			}
		}
		assertTrue(all.toString().contains("=STONE x7") && all.toString().contains("=COBBLESTONE x3"), all.toString());
	}

	@Test
	void aSpectatorTeleportsToTheHeadItClicks() throws Exception {
		writeArena();
		start();
		// Twenty damage from the first player kills the third, who becomes a spectator.
		run("join Alice op", "join Bob", "join Carol", "cmd Alice start", "wait 30", "hurt Carol 20 Alice");

		String menu = run("hold Carol 0", "right Carol");
		assertTrue(menu.contains("[Carol] inventory \"§5Teleporter\""), menu);
		assertTrue(menu.contains("1=SKULL_ITEM:3 x1 \"§eBob\" owner=Bob"), menu);

		String click = run("click Carol 1");
		// The second joiner got spawn 2 in join order, which is -20.5 80 0.5 in writeArena.
		assertTrue(click.contains("[Carol] teleport world -20.5 80.0 0.5"), click);
		assertTrue(click.contains("cancelled"), click);
	}
}
