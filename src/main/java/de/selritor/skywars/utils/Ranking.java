/*
 * Writes the top ten players by SIEGE from the Stats table onto configured signs and sets the
 * player head one block above each sign. Positions come from cfg3 under
 * LOCATION.SKYWARS.TOP10.<rank>, and the four line templates come from cfg2 under
 * SKYWARS.CONFIG.TOP10.SIGN; each template gets its placeholders filled per player with values
 * fetched from StatsManager.
 */
package de.selritor.skywars.utils;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.StatsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.SkullType;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;

public class Ranking {
	
	static HashMap<Integer, String> rang = new HashMap<>();

	public static void updateRankingSigns() {
		List<UUID> ranked = new ArrayList<>();
		// Ordering by SIEGE descending with a limit of ten makes a player's list position equal to
		// their rank.
		ResultSet r = Main.mysql.query("SELECT UUID FROM Stats ORDER BY SIEGE DESC LIMIT 10");
		try {
			while (r.next()) {
				ranked.add(UUID.fromString(r.getString("UUID")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		System.out.println("List-Size: " + ranked.size());
		// The rank runs from 1 to at most 10. It selects the config entry
		// LOCATION.SKYWARS.TOP10.<rank> and fills %RANK%. If fewer rows come back, the higher-ranked
		// positions keep their old text.
		int rank = 1;
		for (UUID uuid : ranked) {
			Location loc = new Location(Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.TOP10." + rank + ".world")),
					Main.cfg3.getDouble("LOCATION.SKYWARS.TOP10." + rank + ".x"),
					Main.cfg3.getDouble("LOCATION.SKYWARS.TOP10." + rank + ".y"),
					Main.cfg3.getDouble("LOCATION.SKYWARS.TOP10." + rank + ".z"),
					(float) Main.cfg3.getDouble("LOCATION.SKYWARS.TOP10." + rank + ".yaw"),
					(float) Main.cfg3.getDouble("LOCATION.SKYWARS.TOP10." + rank + ".pitch"));
			// Casting the block state to Sign requires a sign at the configured spot; any other
			// block throws ClassCastException.
			Sign sign = (Sign) loc.getBlock().getState();
			// If the server knows no name for the UUID, getName can return null, and the "" + name
			// concatenation then writes the text null.
			String name = Bukkit.getOfflinePlayer(uuid).getName();
			// The & to § swap runs first, turning colour codes in the template into formatting
			// codes; for example, the template "&7#%RANK% %PLAYERNAME%" at rank 2 gives "§7#2 "
			// followed by the name.
			String zeile1 = Main.cfg2.getString("SKYWARS.CONFIG.TOP10.SIGN.LINE1").replace("&", "§")
					.replace("%RANK%", String.valueOf(rank)).replace("%SIEGE%", 
							String.valueOf(StatsManager.getSiege(uuid.toString())))
					.replace("%KILLS%", 
							String.valueOf(StatsManager.getKills(uuid.toString())))
					.replace("%PLAYERNAME%", "" + name);
			String zeile2 = Main.cfg2.getString("SKYWARS.CONFIG.TOP10.SIGN.LINE2").replace("&", "§")
					.replace("%RANK%", String.valueOf(rank)).replace("%SIEGE%",
							String.valueOf(StatsManager.getSiege(uuid.toString())))
					.replace("%KILLS%", 
							String.valueOf(StatsManager.getKills(uuid.toString())))
					.replace("%PLAYERNAME%", "" + name);
			String zeile3 = Main.cfg2.getString("SKYWARS.CONFIG.TOP10.SIGN.LINE3").replace("&", "§")
					.replace("%RANK%", String.valueOf(rank)).replace("%SIEGE%", 
							String.valueOf(StatsManager.getSiege(uuid.toString())))
					.replace("%KILLS%",
							String.valueOf(StatsManager.getKills(uuid.toString())))
					.replace("%PLAYERNAME%", "" + name);
			String zeile4 = Main.cfg2.getString("SKYWARS.CONFIG.TOP10.SIGN.LINE4").replace("&", "§")
					.replace("%RANK%", String.valueOf(rank)).replace("%SIEGE%", 
							String.valueOf(StatsManager.getSiege(uuid.toString())))
					.replace("%KILLS%",
							String.valueOf(StatsManager.getKills(uuid.toString())))
					.replace("%PLAYERNAME%", "" + name);
			
			System.out.println("§7Signs add on Location: §a" + loc.toString());
			sign.setLine(0, zeile1);
			sign.setLine(1, zeile2);
			sign.setLine(2, zeile3);
			sign.setLine(3, zeile4);
			// The sign only shows the new lines after update writes the state back to the block.
			sign.update();
			
			Location headloc = loc.clone().add(0, 1, 0);
			System.out.println("7Skull add on Location: §a" + headloc.toString());
			// The head step is skipped when the block above is not a skull, so a sign without a
			// head still gets its text.
			if (headloc.getBlock().getState() instanceof Skull) {
				Skull head = (Skull)headloc.getBlock().getState();
				head.setSkullType(SkullType.PLAYER);
				head.setOwner(name);
				// update(true) forces the new owner onto the block even if its type changed.
				head.update(true);
			}
			rank = rank + 1;
		}
	}

}
