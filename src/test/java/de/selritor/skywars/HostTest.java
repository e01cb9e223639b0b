package de.selritor.skywars;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plugin as a server does: the host stand-in enables it from target/classes through its
 * plugin.yml, in the server folder target/server (the tests' working directory), against the real
 * MariaDB; every step is a console action.
 */
abstract class HostTest {

	static final String PREFIX = "§7[§bSkyWars§7] ";

	CraftServer server;
	final ByteArrayOutputStream log = new ByteArrayOutputStream();

	@BeforeEach
	void cleanServerFolder() throws Exception {
		File[] files = new File(".").getAbsoluteFile().listFiles();
		if (files != null) {
			for (File f : files) {
				FileUtils.forceDelete(f);
			}
		}
		try (Connection c = db(); Statement s = c.createStatement()) {
			s.execute("DROP TABLE IF EXISTS Stats, Coins, Kits");
		}
	}

	@AfterEach
	void stopServer() {
		if (server != null && server.isRunning()) {
			server.stop();
		}
	}

	/** Starts the host with the plugin and returns what the start printed. */
	String start() {
		log.reset();
		PrintStream out = new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				log.write(b);
				System.out.write(b);
			}
		}, true);
		server = CraftServer.start(new File("."), out, new File("../classes"));
		return log.toString();
	}

	/** Runs console actions one after the other and returns all they printed. */
	String run(String... lines) {
		StringBuilder printed = new StringBuilder();
		for (String line : lines) {
			printed.append(server.run(line));
		}
		return printed.toString();
	}

	/** Lobby, spectator spawn, hologram and the island spawns 1 to 3, as /sw and /setup save them. */
	static void writeArena() throws IOException {
		File file = new File("plugins/SkyWars/Location.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), ("LOCATION:\n  SKYWARS:\n"
				+ "    LOBBYSPAWN: {WORLD: world, X: 0.5, Y: 100.0, Z: 0.5, Yaw: 0.0, Pitch: 0.0}\n"
				+ "    SPECTATOR: {WORLD: world, X: 0.5, Y: 120.0, Z: 0.5, Yaw: 0.0, Pitch: 0.0}\n"
				+ "    HOLOGRAMM: {WORLD: world, X: 3.0, Y: 101.0, Z: 3.0, Yaw: 0.0, Pitch: 0.0}\n"
				+ "    SPAWN:\n"
				+ "      '1': {world: world, x: 20.5, y: 80.0, z: 0.5, yaw: 90.0, pitch: 0.0}\n"
				+ "      '2': {world: world, x: -20.5, y: 80.0, z: 0.5, yaw: 270.0, pitch: 0.0}\n"
				+ "      '3': {world: world, x: 0.5, y: 80.0, z: 20.5, yaw: 180.0, pitch: 0.0}\n")
				.getBytes(StandardCharsets.UTF_8));
	}

	/** Arena, start, Alice (op) and Bob join; /start and 30 seconds bring the round to SPIELZEIT. */
	String startRound() throws IOException {
		writeArena();
		start();
		return run("join Alice op", "join Bob", "cmd Alice start", "wait 30");
	}

	static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/SKYWARS", "***", "***");
	}

	/** One int column of a player's row, e.g. value("Coins", "Coins", "Alice"); -1 without a row. */
	static int value(String table, String column, String name) throws SQLException {
		try (Connection c = db();
				PreparedStatement s = c.prepareStatement("SELECT " + column + " FROM " + table + " WHERE UUID = ?")) {
			s.setString(1, uuid(name));
			ResultSet rs = s.executeQuery();
			return rs.next() ? rs.getInt(1) : -1;
		}
	}

	static void update(String sql, Object... values) throws SQLException {
		try (Connection c = db(); PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				s.setObject(i + 1, values[i]);
			}
			s.executeUpdate();
		}
	}
}
