/*
 * Builds a stats hologram for one player and shows it to that player alone. The constructor
 * schedules the object itself on the Bukkit scheduler 40 ticks later, so creating it is enough.
 * When it runs, it reads the hologram position from the third config and fills eight text
 * templates from the second config with the player's name, rank, kills, deaths, K/D, coins, games
 * and wins. Then it hands them to HologrammAPI.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Hologramm_Sendpack implements Runnable {

	final Player p;
	
	public Hologramm_Sendpack(Player p){
		this.p = p;
		// The player field is set before scheduling, so run always sees it when the delayed task
		// fires.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), this, 40L);
	}
	
	@Override
	public void run() {
		// Without a saved world name nothing is shown; missing coordinates are not checked and
		// read as zero through getDouble.
		if(Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.WORLD") == null) {
			return;
		}
        World world = Bukkit.getWorld(Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.WORLD"));
        double x = Main.cfg3.getDouble("LOCATION.SKYWARS.HOLOGRAMM.X");
        double y = Main.cfg3.getDouble("LOCATION.SKYWARS.HOLOGRAMM.Y");
        double z = Main.cfg3.getDouble("LOCATION.SKYWARS.HOLOGRAMM.Z");
        float yaw = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.HOLOGRAMM.Yaw");
        float pitch = (float) Main.cfg3.getDouble("LOCATION.SKYWARS.HOLOGRAMM.Pitch");
        
        Location hologramm = new Location(world, x, y, z);
        hologramm.setYaw(yaw);
        hologramm.setPitch(pitch);
        
        ArrayList<String> lines = new ArrayList<>();
        
        	// Each template turns & into § and swaps in one placeholder; a missing template key
        	// makes getString return null, and the replace call then throws.
        	String line1 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE1").replace("&", "§").replace("%PLAYER%", p.getDisplayName());
        	
        	String line2 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE2").replace("&", "§");
        	// A failed ranking query is printed inside getUserRanking, which then returns the rows read.
        	line2 = line2.replace("%RANK%", String.valueOf(StatsManager.getUserRanking(p.getUniqueId().toString())));
        	
        	String line3 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE3").replace("&", "§").replace("%KILLS%", StatsManager.getKills(p.getUniqueId().toString()) + "");
        	String line4 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE4").replace("&", "§").replace("%DEATHS%", StatsManager.getTode(p.getUniqueId().toString()) + "");
        	String line6 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE6").replace("&", "§").replace("%COINS%", CoinsAPI.getCoinsString(p.getUniqueId().toString()) + "");
        	String line7 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE7").replace("&", "§").replace("%GAMES%", StatsManager.getSpiele(p.getUniqueId().toString()) + "");
        	String line8 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE8").replace("&", "§").replace("%WINS%", StatsManager.getSiege(p.getUniqueId().toString()) + "");
        	
        	
			// Both counts are cast to double first, so 7 kills and 2 deaths give 3.5, not 3; zero
			// deaths count as one, so the kills stand alone.
			double kd = (double) StatsManager.getKills(p.getUniqueId().toString()) / (double) Math.max(1, StatsManager.getTode(p.getUniqueId().toString()));
        	String line5 = Main.cfg2.getString("SKYWARS.CONFIG.HOLOGRAMM.LINE5").replace("&", "§").replace("%KD%", "" + kd);
        	
        	// Added in numeric order, so LINE5 with the K/D sits fifth although it is built last.
        	lines.add(line1);
        	lines.add(line2);
        	lines.add(line3);
        	lines.add(line4);
        	lines.add(line5);
        	lines.add(line6);
        	lines.add(line7);
        	lines.add(line8);
        
        	// The boolean from display is ignored here, so a failed packet leaves a partial or
        	// empty hologram without notice.
        	HologrammAPI holo = new HologrammAPI(hologramm, lines);
        	holo.display(p);
	}

}
