/*
 * Holds one JDBC connection: the constructor connects to port 3306 of the given host, and update
 * and query both build their statement through prepare, binding the values in order.
 */
package de.selritor.skywars.utils.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

/**
 * One connection to the MySQL database, opened in the constructor. Statements take their values as
 * parameters; a failure is printed and not thrown.
 */
public class MySQL {

	private Connection con;

	public MySQL(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
			Bukkit.getConsoleSender().sendMessage("§aMySQL Verbindung hergestellt!");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("§cMySQL Verbindung fehlgeschlagen: " + e.getMessage());
		}
	}

	public void update(String sql, Object... values) {
		try {
			prepare(sql, values).executeUpdate();
		} catch (SQLException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	public ResultSet query(String sql, Object... values) {
		try {
			return prepare(sql, values).executeQuery();
		} catch (SQLException | NullPointerException e) {
			e.printStackTrace();
		}
		// Callers get null after any failure.
		return null;
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement statement = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameters count from 1, so values[0] fills the first '?'.
			statement.setObject(i + 1, values[i]);
		}
		return statement;
	}
}
