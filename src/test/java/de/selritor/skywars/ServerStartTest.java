/*
 * Checks what the plugin's start does to a world left dirty by an earlier run: a backup in
 * MapRecover/world, both yml files, three tables in the SKYWARS catalog, the ranking warning, and
 * a reset of time, storm, daylight cycle and entities that keeps armor stands.
 */
package de.selritor.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;

class ServerStartTest extends HostTest {

	@Test
	void startResetsTheWorldBacksItUpWritesTheConfigsAndCreatesTheTables() throws Exception {
		// A first run without the plugin leaves mobs, a dropped item, an armor stand and a storm.
		server = CraftServer.start(new File("."), System.out);
		run("spawn ZOMBIE 5 64 5", "spawn DROPPED_ITEM 6 64 6", "spawn ARMOR_STAND 7 64 7", "weather", "wait 5", "stop");

		String started = start();

		assertTrue(started.contains("§a§lDas Backup ist abgeschlossen!") || started.contains("§aNeue Daten werden kopiert..."), started);
		assertTrue(new File("MapRecover/world").isDirectory());
		assertTrue(new File("plugins/SkyWars/Messages.yml").isFile());
		assertTrue(new File("plugins/SkyWars/Config.yml").isFile());
		// No ranking sign has been set yet, so the start reports the missing ranking.
		assertTrue(started.contains("§cFehler Ranking nicht gesetzt."), started);
		// The first argument of getTables is the catalog, so only tables under SKYWARS are
		// counted.
		try (Connection c = db(); ResultSet rs = c.getMetaData().getTables("SKYWARS", null, "%", null)) {
			int tables = 0;
			while (rs.next()) {
				tables++;
			}
			assertEquals(3, tables);
		}

		String world = run("show world");
		assertTrue(world.contains("time 0"), world);
		assertTrue(world.contains("storm false"), world);
		assertTrue(world.contains("doDaylightCycle=false"), world);
		assertTrue(world.contains("ARMOR_STAND"), world);
		assertFalse(world.contains("ZOMBIE"), world);
		assertFalse(world.contains("DROPPED_ITEM"), world);
	}
}
