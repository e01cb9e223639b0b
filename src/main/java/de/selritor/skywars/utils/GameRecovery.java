/*
 * Backs up and restores world folders by copying directories between each loaded world's folder in
 * the working directory and a same-named folder under MapRecover. backup copies the live world
 * into MapRecover and strips its players subfolder. recovery deletes the live folder and copies
 * the saved one back. Both methods walk Bukkit's loaded worlds but return inside the loop, so the
 * first world that reaches a decision settles the result. The two private helpers wrap commons-io
 * directory calls and pass any IOException up to them.
 */
package de.selritor.skywars.utils;

import de.selritor.skywars.manager.ConfigManager;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;

public class GameRecovery {

	/**
	 * Returns true only when a world folder was replaced from its saved copy. If no loaded world's
	 * folder exists on disk, the loop finishes and the result is false.
	 */
	public static boolean recovery() {
		for (World world : Bukkit.getWorlds()) {
			String worldname = world.getName();
			File source = new File("MapRecover/" + worldname);
			File del = new File(worldname);
		    // A world whose folder exists ends the loop either way: it is restored if a saved copy
		    // exists, and false is returned if not.
		    if (del.exists()) {
		    	if (source.exists()) {
		    		Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§7Der wiederherstellungsprozess wird gestartet...");
		        	try {
		        		// Deleting first means files created during play that are absent from the
		        		// backup do not survive the copy.
		        		deleteDir(del);
						copyDir(source, new File(worldname));
						Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§7Die Welt §a" + worldname + " §7wurde wiederhergestellt!");
						return true;
					} catch (IOException e) {
						Bukkit.getConsoleSender().sendMessage(ConfigManager.prefix + "§cDie welt §a'" + worldname + "' §ckonnte nicht wiederhergestellt werden!");
						System.out.print(e.getMessage());
						return false;
					}
		        } else {
		          return false;
		        } 
		    }
		}

		
		return false;
	}
	
	/**
	 * Both branches return, so only the first world in Bukkit's list is copied; with no loaded
	 * worlds the result is true.
	 */
	public static boolean backup() {
		for (World world : Bukkit.getWorlds()) {
			String worldname = world.getName();
			File source = new File("MapRecover/" + worldname);
			File copy = new File(worldname);
			Bukkit.getConsoleSender().sendMessage("§aDas Backup wird gestartet...");
	        if (source.exists()) {
	            try {
	            	Bukkit.getConsoleSender().sendMessage("§aAlte Daten werden gelöscht...");
	            	// The older backup is removed before copying, so the backup then holds exactly
	            	// the current world files.
	            	deleteDir(source);
	            	Bukkit.getConsoleSender().sendMessage("§aNeue Daten werden kopiert...");
	            	copyDir(copy, new File("MapRecover/" + worldname));
	            	Bukkit.getConsoleSender().sendMessage("§aSpielerdaten werden gelöscht...");
		            // The players subfolder is dropped from the copy, so a later restore brings
		            // back no player data from this moment.
		            deleteDir(new File("MapRecover/" + worldname + "/players"));
		            Bukkit.getConsoleSender().sendMessage("§a§lDas Backup ist abgeschlossen!");
		            return true;
		          } catch (IOException e) {
		            return false;
		          } 
	        } else {
	        	try {
            		copyDir(copy, new File("MapRecover/" + worldname));
            		Bukkit.getConsoleSender().sendMessage("§aNeue Daten werden kopiert...");
            		deleteDir(new File("MapRecover/" + worldname + "/players"));
            		Bukkit.getConsoleSender().sendMessage("§aSpielerdaten werden gelöscht...");
            		return true;
            	} catch(IOException e) {
            		return false;
            	}
	        } 
		}
		return true;
	}
	
	private static void deleteDir(File del) throws IOException {
		FileUtils.deleteDirectory(del);
	  }
	  private static void copyDir(File copy, File paste) throws IOException {
		  FileUtils.copyDirectory(copy, paste);
	  }
}
