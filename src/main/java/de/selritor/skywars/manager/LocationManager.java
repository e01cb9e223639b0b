/*
 * Stores named locations in Main.cfg3 as a world name, x, y, z and an optional yaw and pitch under
 * the given key, and rebuilds Location objects from those entries. setLocation saves Main.file3 on
 * every call.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LocationManager
{
	
	public static Location getLocation(String Name, boolean rotation)
	{
		Location loc = null;
		double yaw = 0;
		double pitch = 0;
		// A missing key returns null. If the stored world is not loaded, Bukkit.getWorld gives
		// null and the Location is built without a world.
		if (Main.cfg3.contains(Name))
		{
			String world = Main.cfg3.getString(Name+".world");
			double x = Main.cfg3.getDouble(Name+".x");
			double y = Main.cfg3.getDouble(Name+".y");
			double z = Main.cfg3.getDouble(Name+".z");
			if (Main.cfg3.contains(Name+".yaw"))
			{
				yaw = Main.cfg3.getDouble(Name+".yaw");
				pitch = Main.cfg3.getDouble(Name+".pitch");
			}
			
			
			loc = new Location(Bukkit.getWorld(world), x, y, z);
			if (rotation)
			{
				loc.setYaw((float)yaw);
				loc.setPitch((float)pitch);
			}
			return loc;
		}
		return null;
	}	
	
	public static void setLocation(String Name, Location loc, boolean rotation)
	{
		Main.cfg3.set(Name+".world", loc.getWorld().getName());
		Main.cfg3.set(Name+".x", loc.getX());
		Main.cfg3.set(Name+".y", loc.getY());
		Main.cfg3.set(Name+".z", loc.getZ());
		// With rotation false, yaw and pitch entries from an earlier save stay in place and are
		// not removed.
		if (rotation)
		{
			Main.cfg3.set(Name+".yaw", loc.getYaw());
			Main.cfg3.set(Name+".pitch", loc.getPitch());
		}
	
		try
		{
			Main.cfg3.save(Main.file3);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}	

}
