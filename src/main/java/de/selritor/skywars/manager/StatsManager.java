/*
 * Reads and writes per-player counters in the Stats table through Main.mysql, keyed by a UUID
 * string, with the four counters KILLS, TODE, SIEGE and SPIELE. Every getter, setter, add and
 * remove first calls playerExists, and when no row is found createPlayer inserts one with all
 * counters at 0 before going on. add and remove are read-then-write pairs built from the matching
 * getter and setter, so each issues several separate queries. getUserRanking ranks players by
 * SIEGE over the whole table, and every query that names a UUID passes it through escape.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class StatsManager
{
	
	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value)
	{
		
		// A null value stays null, and string concatenation then writes it as the text null
		// between the quotes, so the query matches a UUID column holding that text.
		if (value == null)
		{
			return null;
		}
		
		// Backslashes and single quotes are doubled, so a\b'c becomes a\\b''c.
		return value.replace("\\", "\\\\").replace("'", "''");
		
	}
	
	/**
	 * Returns true only when a row matches and its UUID column is non-null. A SQLException is
	 * thrown on as an IllegalStateException, so a failed query does not send the getters and
	 * setters into createPlayer and themselves again until the stack overflows.
	 */
	public static boolean playerExists(String uuid)
	{
		
		try
		{
			
			ResultSet resultSet = Main.mysql.query("SELECT * FROM  `Stats` WHERE  `UUID` = '" + escape(uuid) + "'");
			
			if(!resultSet.next())
			{
				
				return false;
				
			}
			else if (!(resultSet.getString("UUID") == null))
			{
				
				return true;
				
			}
			
		} catch (SQLException e)
		{
			
			throw new IllegalStateException(e);
			
		}
		
		// Reached only when a row matched but its UUID column is SQL NULL.
		return false;
		
	}
	
	public static void createPlayer(String uuid)
	{
		
		// The check and the insert are two separate queries; the new row starts with all four
		// counters set to '0'.
		if (!playerExists(uuid))
		{
			Main.mysql.update("INSERT INTO `Stats`(`UUID`, `KILLS`, `TODE`, `SPIELE`, `SIEGE`) VALUES ('" + escape(uuid) + "', '0', '0', '0', '0');");
		}
		
	}
	
	public static Integer getKills(String uuid)
	{
		// Remains 0 if reading the row throws, and on the branch where no row existed, which
		// inserts a zeroed row and returns this initial value.
		Integer i = 0;
		
		if (playerExists(uuid))
		{
			
			try
			{
				
				ResultSet resultSet = Main.mysql.query("SELECT * FROM Stats WHERE UUID= '" + escape(uuid) + "'");
				
				// The cursor has to be moved onto the row before getInt can read KILLS;
				// playerExists has just confirmed that a row exists.
				resultSet.next();
				
				i = resultSet.getInt("KILLS");
				
			} catch (SQLException e)
			{
				
				e.printStackTrace();
				
			}
			
		}
		else
		{
			
			createPlayer(uuid);
			getKills(uuid);
			
		}
		
		return i;
		
	}
	
	/**
	 * Same steps as getKills, reading the TODE column.
	 */
	public static Integer getTode(String uuid)
	{
		
		Integer i = 0;
		
		if (playerExists(uuid))
		{
			
			try
			{
				
				ResultSet resultSet = Main.mysql.query("SELECT * FROM Stats WHERE UUID = '" + escape(uuid) + "'");
				
				resultSet.next();
				
				i = resultSet.getInt("TODE");
				
			} catch (SQLException e)
			{
				
				e.printStackTrace();
				
			}
			
		}
		else
		{
			
			createPlayer(uuid);
			getTode(uuid);
			
		}
		return i;
		
	}
	
	public static Integer getSiege(String uuid)
	{
		
		Integer i = 0;
		
		if (playerExists(uuid))
		{
			
			try
			{
				
				ResultSet resultSet = Main.mysql.query("SELECT * FROM Stats WHERE UUID = '" + escape(uuid) + "'");
				
				resultSet.next();
				
				i = resultSet.getInt("SIEGE");
				
			} catch (SQLException e)
			{
				
				e.printStackTrace();
				
			}
			
		}
		else
		{
			
			createPlayer(uuid);
			getSiege(uuid);
			
		}
		
		return i;
		
	}
	
	public static Integer getSpiele(String uuid)
	{
		
		Integer i = 0;
		
		if (playerExists(uuid))
		{
			
			try
			{
				
				ResultSet resultSet = Main.mysql.query("SELECT * FROM Stats WHERE UUID = '" + escape(uuid) + "'");
				
				resultSet.next();
				
				i = resultSet.getInt("SPIELE");
				
			} catch (SQLException e)
			{
				
				e.printStackTrace();
				
			}
			
		}
		else
		{
			
			createPlayer(uuid);
			getSpiele(uuid);
			
		}
		
		return i;
		
	}
	
	public static void setKills(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			// The number goes in as a quoted string, e.g. KILLS= '6'; a null args is written as
			// 'null'.
			Main.mysql.update("UPDATE Stats SET KILLS= '" + args + "' WHERE UUID= '" + escape(uuid) + "';");
			
		}
		else
		{
			
			createPlayer(uuid);
			
			// The recursive call checks existence again, now against the row createPlayer
			// inserted.
			setKills(uuid, args);
			
		}
		
	}
	
	public static void setTode(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			Main.mysql.update("UPDATE Stats SET TODE= '" + args + "' WHERE UUID= '" + escape(uuid) + "';");
			
		}
		else
		{
			
			createPlayer(uuid);
			
			setTode(uuid, args);
			
		}
		
	}
	
	public static void setSiege(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			Main.mysql.update("UPDATE Stats SET SIEGE= '" + args + "' WHERE UUID= '" + escape(uuid) + "';");
			
		}
		else
		{
			
			createPlayer(uuid);
			
			setSiege(uuid, args);
			
		}
		
	}
	
	public static void setSpiele(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			Main.mysql.update("UPDATE Stats SET SPIELE= '" + args + "' WHERE UUID= '" + escape(uuid) + "';");
			
		}
		else
		{
			
			createPlayer(uuid);
			
			setSpiele(uuid, args);
			
		}
		
	}
	
	public static void addKills(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			// Read, then write: with 4 kills stored, addKills(uuid, 2) writes 6, and getKills and
			// setKills each run their own existence check; a null args throws NullPointerException
			// on unboxing.
			setKills(uuid, getKills(uuid) + args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			addKills(uuid, args);
			
		}
		
	}
	
	public static void addTode(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			setTode(uuid, getTode(uuid) + args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			addTode(uuid, args);
			
		}
		
	}
	
	public static void addSiege(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			setSiege(uuid, getSiege(uuid) + args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			addSiege(uuid, args);
			
		}
		
	}
	
	public static void addSpiele(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			setSpiele(uuid, getSpiele(uuid) + args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			addSpiele(uuid, args);
			
		}
		
	}
	
	public static void removeKills(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			// There is no lower bound: 3 kills minus 5 stores -2.
			setKills(uuid, getKills(uuid) - args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			removeKills(uuid, args);
			
		}
		
	}
	
	public static void removeTode(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			setTode(uuid, getTode(uuid) - args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			removeTode(uuid, args);
			
		}
		
	}
	
	public static void removeSiege(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			setSiege(uuid, getSiege(uuid) - args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			removeSiege(uuid, args);
			
		}
		
	}
	
	public static void removeSpiele(String uuid, Integer args)
	{
		
		if (playerExists(uuid))
		{
			
			setSpiele(uuid, getSpiele(uuid) - args);
			
		}
		else
		{
			
			createPlayer(uuid);
			
			removeSpiele(uuid, args);
			
		}
		
	}
	
	public static Integer getUserRanking(String uuid)
	{
		
		// Rows come in descending SIEGE order, so the counter gives a rank starting at 1; tied
		// players keep the order the database returns.
		ResultSet resultSet = Main.mysql.query("SELECT * FROM Stats ORDER BY SIEGE DESC");
		
		int count = 0;
		
		try
		{
			
			while (resultSet.next())
			{
				
				count++;
				
				// Parsing and re-printing yields the lower-case hyphenated form, so the argument
				// must be in that form to match; a null or malformed stored UUID throws out of
				// this method, as only SQLException is caught.
				if (UUID.fromString(resultSet.getString("UUID")).toString().equals(uuid))
				{
					return count;
				}
				
			}
			
		} catch (SQLException e)
		{
			
			e.printStackTrace();
			
		}
		
		// Without a match this is the number of rows read, e.g. 5 in a five-row table, the same
		// value the last-placed player gets.
		return count;
		
	}
	
}
