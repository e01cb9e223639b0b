/*
 * Balances change through SQL arithmetic such as Coins = Coins + ?, so an update applies to the
 * stored value and not to an earlier read. Each call first runs createPlayer, which costs one
 * lookup through playerExists.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Per-player coins in the Coins table, keyed by UUID string. Every getter and setter creates the
 * row on first use, with 0 coins.
 */
public class CoinsAPI {

	public static boolean playerExists(String uuid) {
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM Coins WHERE UUID = ?", uuid);
			// True only when a first row exists and its UUID is not null. A SQLException yields
			// false, so createPlayer then inserts the row.
			return rs.next() && rs.getString("UUID") != null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void createPlayer(String uuid) {
		if (!playerExists(uuid)) {
			Main.mysql.update("INSERT INTO Coins(UUID, Coins) VALUES (?, 0)", uuid);
		}
	}

	public static Integer getCoins(String uuid) {
		createPlayer(uuid);
		try {
			ResultSet rs = Main.mysql.query("SELECT Coins FROM Coins WHERE UUID = ?", uuid);
			if (rs.next()) {
				return rs.getInt("Coins");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A failed query also returns 0, so it cannot be told apart from an empty balance.
		return 0;
	}

	public static String getCoinsString(String uuid) {
		return String.valueOf(getCoins(uuid));
	}

	public static void addCoins(String uuid, Integer coins) {
		createPlayer(uuid);
		Main.mysql.update("UPDATE Coins SET Coins = Coins + ? WHERE UUID = ?", coins, uuid);
	}

	public static void removeCoins(String uuid, Integer coins) {
		createPlayer(uuid);
		// No balance check happens here. The kit menu reads getCoins and compares it with 25000
		// before it calls this.
		Main.mysql.update("UPDATE Coins SET Coins = Coins - ? WHERE UUID = ?", coins, uuid);
	}
}
