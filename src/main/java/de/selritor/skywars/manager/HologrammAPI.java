/*
 * Shows floating lines of text to one player by sending spawn packets for invisible, gravity-free
 * armor stands whose custom names carry the lines. Server internals are reached by reflection,
 * with the version segment of the running server's package name found once in a static block.
 * display walks the lines from top to bottom, asks getPacket for one packet per line and passes
 * each to sendPacket, so only the given player receives them.
 */
package de.selritor.skywars.manager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class HologrammAPI {

	private List<String> lines;
	private Location loc;
	private static final double ABS = 0.23D;
	private static String path;
	private static String version;
	
	static {
		path = Bukkit.getServer().getClass().getPackage().getName();
		// Keeps the last dot-separated segment of the server's package name; every internal class
		// name below is built by inserting it.
		version = path.substring(path.lastIndexOf(".") + 1, path.length());
	}
	
	public HologrammAPI(Location loc, List<String> lines) {
		this.lines = lines;
		this.loc = loc;
	}

	/**
	 * Dieser Aufruf wird dazu genutzt um dieses Hologramm über Nametags dem Player anzuzeigen.
	 */
	
	@SuppressWarnings("deprecation")
	public boolean display(Player p){
		Location lc = loc.clone().add(0, ABS * lines.size() - 1.97D, 0);
		for (int i = 0; i < lines.size(); i++) {
			Object packet = getPacket(loc.getWorld(), lc.getX(), lc.getY(), lc.getZ(), lines.get(i));
			// Returning at the first failed packet leaves the lines already sent on the client and
			// reports false.
			if(packet == null){
				return false;
			}
			sendPacket(p, packet);
			lc.add(0, -ABS, 0);
		}
		return true;
	}
	
	/**
	 * Dieser Aufruf wird dazu genutzt um ein Packet zu erstellen.
	 */
	
	public Object getPacket(World w, double x, double y, double z, String name) {
		try {
			Class<?> nms = Class.forName("net.minecraft.server." + version + ".EntityArmorStand");
			Class<?> world = Class.forName("net.minecraft.server." + version + ".World");
			Class<?> entity = Class.forName("net.minecraft.server." + version + ".Entity");
			Class<?> craftWorld = Class.forName("org.bukkit.craftbukkit." + version + ".CraftWorld");

			Class<?> packet = Class.forName("net.minecraft.server." + version + ".PacketPlayOutSpawnEntityLiving");
			Class<?> living = Class.forName("net.minecraft.server." + version + ".EntityLiving");

			Constructor<?> cons = nms.getConstructor(world);
			// A world that is not a CraftWorld throws ClassCastException here, and the catch below
			// does not cover it.
			Object craftW = craftWorld.cast(w);

			Method getHandle = craftW.getClass().getMethod("getHandle");
			Object nmsW = getHandle.invoke(craftW);
			Object o = cons.newInstance(nmsW);

			Method setCustomName = o.getClass().getMethod("setCustomName", String.class);
			setCustomName.invoke(o, name);

			Method setCustomNameVisible = entity.getMethod("setCustomNameVisible", Boolean.TYPE);
			setCustomNameVisible.invoke(o, true);

			Method setGravity = o.getClass().getMethod("setGravity", Boolean.TYPE);
			setGravity.invoke(o, false);

			Method setLocation = o.getClass().getMethod("setLocation", Double.TYPE, Double.TYPE, Double.TYPE, Float.TYPE, Float.TYPE);
			setLocation.invoke(o, x, y, z, 0.0F, 0.0F);

			Method setInvisible = o.getClass().getMethod("setInvisible", Boolean.TYPE);
			setInvisible.invoke(o, true);

			Constructor<?> pCons = packet.getConstructor(living);
			return pCons.newInstance(o);
		} catch (ClassNotFoundException | NoSuchMethodException | SecurityException | 
				InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			// Any caught reflective failure, such as a class or method missing on this server,
			// ends in a printed trace and null.
			e.printStackTrace();
			return null;
		}
	}
	
	  private void sendPacket(Player player, Object packet)
	  {
	    try
	    {
	      // Failures here are only printed and the packet is dropped, while display still counts
	      // the line as sent.
	      Object nms_player = player.getClass().getMethod("getHandle").invoke(player);
	      Object connection = nms_player.getClass().getField("playerConnection").get(nms_player);
	      Class<?> Packet = Class.forName("net.minecraft.server." + version + ".Packet");
	      connection.getClass().getMethod("sendPacket", Packet).invoke(connection, packet);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	
}
