package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Jobs 11 (loot chests) and 13 (spectator teleporter). */
class ChestAndSpectatorTest extends HostTest {

	@Test
	void aChestIsFilledFromTheConfigOnceAndReopensTheSame() throws Exception {
		writeArena();
		start();
		run("stop");
		File config = new File("plugins/SkyWars/Config.yml");
		String yaml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// one entry left: stone, 7 a stack
		yaml = yaml.replaceAll("(?m)^(\\s*)- 1:0, 7, 20$", "$1- 'KEEP'").replaceAll("(?m)^\\s*- '?\\d+:0, \\d+, \\d+'?\\n", "").replace("'KEEP'", "1:0, 7, 20");
		Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));

		start();
		run("setblock 25 80 0 CHEST", "join Alice op", "join Bob", "cmd Alice start", "wait 30");
		String first = run("right Alice 25 80 0");
		assertTrue(first.contains("[Alice] inventory"), first);
		String items = first.substring(first.indexOf("\":") + 2, first.indexOf('\n', first.indexOf("[Alice] inventory")));
		for (String item : items.split(",")) {
			assertTrue(item.trim().isEmpty() || item.trim().matches("\\d+=STONE x7"), item);
		}
		String again = run("right Bob 25 80 0");
		assertEquals(first.replace("[Alice]", "[Bob]"), again);
	}

	@Test
	void aSpectatorTeleportsToTheHeadItClicks() throws Exception {
		writeArena();
		start();
		run("join Alice op", "join Bob", "join Carol", "cmd Alice start", "wait 30", "hurt Carol 20 Alice");

		String menu = run("hold Carol 0", "right Carol");
		assertTrue(menu.contains("[Carol] inventory \"§5Teleporter\""), menu);
		assertTrue(menu.contains("1=SKULL_ITEM:3 x1 \"§eBob\" owner=Bob"), menu);

		String click = run("click Carol 1");
		assertTrue(click.contains("[Carol] teleport world -20.5 80.0 0.5"), click);
		assertTrue(click.contains("cancelled"), click);
	}
}
