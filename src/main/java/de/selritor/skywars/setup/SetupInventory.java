/*
 * Builds and opens the chest menus a player uses to set up the SkyWars plugin: a start menu,
 * pickers for the maximum and minimum player count, and a list of player spawns. Each open method
 * creates a new 54-slot inventory, stores it in its own private static field, fills it from the
 * plugin configs and opens it for the given player. Counts come from Main.cfg2 and locations from
 * Main.cfg3. Glowstone dust marks an entry already stored and sulphur marks an unset one. Every
 * menu title starts with prefix, followed by its own suffix.
 */
package de.selritor.skywars.setup;

import de.selritor.skywars.Main;
import de.selritor.skywars.utils.ItemMethoden;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetupInventory {

	
	/**
	 * Title start shared by all four menus; the suffixes §c1, §c2, §c3 and §c5 tell them apart.
	 */
	public static String prefix = "§eSetup §8: ";
	
	public static boolean boolean_startsetup = false;
	public static boolean boolean_Max_Players = false;
	public static boolean boolean_Min_Players = false;
	
	public static boolean boolean_Location_Menue = false;
	public static boolean boolean_Location_Top10 = false;
	public static boolean boolean_Location_Playerspawns = false;
	
	
	/**
	 * Static, so one field serves all players; each call to OpenStartInventory replaces it with a
	 * new inventory.
	 */
	private static Inventory startsetup;
	public static void OpenStartInventory(Player p) {
		
		// Six rows of nine, so slots 0 to 53.
		startsetup = Bukkit.createInventory(null, 9*6, prefix +"§c1");
		// Fills every slot with the filler pane first, so any slot not set below shows the
		// background.
		for(int i = 0; i < 9*6; i++) {
			startsetup.setItem(i, setGlass());
		}
		
		
		// getInt yields 0 when the key is missing, so an unset count shows as 0 in the lore.
		startsetup.setItem(10, ItemMethoden.createItemLore("§7Max. Players", "§7Max Players§8: §6"+Main.cfg2.getInt("SKYWARS.CONFIG.MAX_PLAYERS"), Material.SKULL_ITEM, 3, 1));
		startsetup.setItem(12, ItemMethoden.createItemLore("§7Min. Players", "§7Min Players§8: §6"+Main.cfg2.getInt("SKYWARS.CONFIG.MIN_PLAYERS"), Material.SKULL_ITEM, 3, 1));
		
		startsetup.setItem(14, ItemMethoden.createItem("§7Playerspawns", Material.SKULL_ITEM, 3, 1));
		startsetup.setItem(16, ItemMethoden.createItem("§7Top10 Einstellungen", Material.REDSTONE_COMPARATOR, 0, 1));
		
		startsetup.setItem(34, ItemMethoden.createItem("§7Top10", Material.SIGN, 0, 1));
		
		//Lobby spawn
		if(Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.WORLD") != null) {
			// A non-null world string (getString returns null for a missing path) is taken to mean
			// the whole lobby spawn is stored.
			ItemStack Lobbyspawn = new ItemStack(Material.GLOWSTONE_DUST, 1);
			ItemMeta Lobby_meta = Lobbyspawn.getItemMeta();
			ArrayList<String> list2 = new ArrayList<String>();
			list2.add("§7Location:");
	        // Coordinates are read with getString and shown as stored text. The keys here use Yaw
	        // and Pitch, while player spawns use lowercase yaw and pitch.
	        list2.add(" §7World§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.WORLD"));
	        list2.add(" §7X§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.X"));
	        list2.add(" §7Y§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.Y"));
	        list2.add(" §7Z§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.Z"));
	        list2.add(" §7YAW§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.Yaw"));
	        list2.add(" §7PITCH§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.LOBBYSPAWN.Pitch"));
			Lobby_meta.setLore(list2);
			Lobby_meta.setDisplayName("§7Lobbyspawn");
			Lobbyspawn.setItemMeta(Lobby_meta);
			
			startsetup.setItem(28, Lobbyspawn);
		} else {
			// Unset lobby spawn: sulphur with a name only and no location lore.
			ItemStack Lobbyspawn = new ItemStack(Material.SULPHUR, 1);
			ItemMeta Lobby_meta = Lobbyspawn.getItemMeta();
			Lobby_meta.setDisplayName("§7Lobbyspawn");
			Lobbyspawn.setItemMeta(Lobby_meta);
			
			startsetup.setItem(28, Lobbyspawn);
		}
		
		
		
		//Hologramm
		if(Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.WORLD") != null) {
			// Same pattern as the lobby spawn: glowstone dust with a location lore when a world is
			// stored, otherwise sulphur with no lore.
			ItemStack Hologramm = new ItemStack(Material.GLOWSTONE_DUST, 1);
			ItemMeta hologrammmeta = Hologramm.getItemMeta();
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add("§7Location:");
			list1.add(" §7World§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.WORLD"));
			list1.add(" §7X§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.X"));
			list1.add(" §7Y§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.Y"));
			list1.add(" §7Z§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.Z"));
			list1.add(" §7YAW§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.Yaw"));
			list1.add(" §7PITCH§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.HOLOGRAMM.Pitch"));
			hologrammmeta.setLore(list1);
			
			hologrammmeta.setDisplayName("§7Hologramm");
			Hologramm.setItemMeta(hologrammmeta);
			startsetup.setItem(30, Hologramm);
		} else {
			ItemStack Hologramm = new ItemStack(Material.SULPHUR, 1);
			ItemMeta hologrammmeta = Hologramm.getItemMeta();
			
			hologrammmeta.setDisplayName("§7Hologramm");
			Hologramm.setItemMeta(hologrammmeta);
			startsetup.setItem(30, Hologramm);
		}
		
		
		//Spectatorspawn
		if(Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.WORLD") != null) {
			// Same rule again, for the spectator spawn in slot 32.
			ItemStack Spectator = new ItemStack(Material.GLOWSTONE_DUST, 1);
			ItemMeta spectatormeta = Spectator.getItemMeta();
			ArrayList<String> list2 = new ArrayList<String>();
			list2.add("§7Location:");
			list2.add(" §7World§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.WORLD"));
			list2.add(" §7X§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.X"));
			list2.add(" §7Y§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.Y"));
			list2.add(" §7Z§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.Z"));
			list2.add(" §7YAW§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.Yaw"));
			list2.add(" §7PITCH§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPECTATOR.Pitch"));
			spectatormeta.setLore(list2);
			
			spectatormeta.setDisplayName("§7Spectatorspawn");
			Spectator.setItemMeta(spectatormeta);
			startsetup.setItem(32, Spectator);
		} else {
			ItemStack Spectator = new ItemStack(Material.SULPHUR, 1);
			ItemMeta spectatormeta = Spectator.getItemMeta();
			
			spectatormeta.setDisplayName("§7Spectatorspawn");
			Spectator.setItemMeta(spectatormeta);
			startsetup.setItem(32, Spectator);
		}
		
		
		
		//Beschreibung
		startsetup.setItem(47, ItemMethoden.createItemLore2("§7Beschreibung", "§7Version§8: §6"+Main.getInstance().getDescription().getVersion(), "§7Author§8: §6Mustermann", Material.BOOK_AND_QUILL, 0, 1));
		
		// Slot 51 holds the arrow labelled as finishing the setup; clicks on it are handled
		// outside this class.
		startsetup.setItem(51, ItemMethoden.createItem("§7Setup abschließen!", Material.ARROW, 0, 1));
		
		
		// Opened only after every slot is placed, so the player sees the finished layout.
		p.openInventory(startsetup);
	}
	
	
	/**
	 * Holds the latest max-player picker, shared across all players.
	 */
	private static Inventory Max_Players;
	public static void OpenMax_Players(Player p) {
		Max_Players = Bukkit.createInventory(null, 9*6, prefix+"§c2");
		// Runs 37 times and labels slots 0 to 36 as 1 to 37. Slot 36 is later covered by the glass
		// row, so the visible choices are 1 to 36.
		for(int i = 0; i < 37; i++) {
			int players = (i+1);
			// A missing MAX_PLAYERS key reads as 0 and highlights nothing. A match at index i
			// highlights the previous slot, whose label players-1 equals i, the configured value. For
			// example, MAX_PLAYERS = 8 turns slot 7 ("8") into glowstone dust.
			if(i > 0 && Main.cfg2.getInt("SKYWARS.CONFIG.MAX_PLAYERS") == i) {
				Max_Players.setItem(i-1, ItemMethoden.createItem("§7Max. Players§8: §a"+(players-1), Material.GLOWSTONE_DUST, 0, 1));
				
				// Slot i still gets the plain sulphur item, as in the else branch, so only slot
				// i-1 is highlighted.
				ItemStack ausgewählt = new ItemStack(Material.SULPHUR, 1);
				ItemMeta ausgewählt_meta = ausgewählt.getItemMeta();
				ausgewählt_meta.setDisplayName("§7Max. Players§8: §a"+players);
				ausgewählt.setItemMeta(ausgewählt_meta);
				Max_Players.setItem(i, ausgewählt);
				

			} else {
				
				ItemStack none = new ItemStack(Material.SULPHUR, 1);
				ItemMeta none_meta = none.getItemMeta();
				none_meta.setDisplayName("§7Max. Players§8: §a"+players);
				none.setItemMeta(none_meta);
				Max_Players.setItem(i, none);
			}

		}
		
		// Row five (slots 36 to 44) becomes a glass divider. Row six only gets the book in 49 and
		// the arrow in 53.
		for(int i = 9*4; i < 9*5; i++) {
			Max_Players.setItem(i, setGlass());
		}
		
		Max_Players.setItem(49, ItemMethoden.createbookItem("§7Beschreibung", Material.BOOK, "Mustermann"));
		
		// Back arrow in the last slot.
		Max_Players.setItem(53, ItemMethoden.createItem("§7Zurück", Material.ARROW, 0, 1));
		
	    p.openInventory(Max_Players);
	}
	
	/**
	 * Holds the latest min-player picker, with the same layout as the max picker.
	 */
	private static Inventory Min_Players;
	public static void OpenMin_Players(Player p) {
		Min_Players = Bukkit.createInventory(null, 9*6, prefix+"§c3");
		// Mirrors OpenMax_Players but reads MIN_PLAYERS and uses the title suffix §c3.
		for(int i = 0; i < 37; i++) {
			int players = (i+1);
			// Same highlighting rule as in OpenMax_Players: MIN_PLAYERS = 2 marks slot 1, labelled
			// "2", and 0 marks nothing.
			if(i > 0 && Main.cfg2.getInt("SKYWARS.CONFIG.MIN_PLAYERS") == i) {
				Min_Players.setItem(i-1, ItemMethoden.createItem("§7Min. Players§8: §a"+(players-1), Material.GLOWSTONE_DUST, 0, 1));
				
				ItemStack ausgewählt = new ItemStack(Material.SULPHUR, 1);
				ItemMeta ausgewählt_meta = ausgewählt.getItemMeta();
				ausgewählt_meta.setDisplayName("§7Min. Players§8: §a"+players);
				
				ausgewählt.setItemMeta(ausgewählt_meta);
				Min_Players.setItem(i, ausgewählt);
				

			} else {
				
				ItemStack none = new ItemStack(Material.SULPHUR, 1);
				ItemMeta none_meta = none.getItemMeta();
				none_meta.setDisplayName("§7Min. Players§8: §a"+players);
				
				none.setItemMeta(none_meta);
				Min_Players.setItem(i, none);
			}

		}
		
		for(int i = 9*4; i < 9*5; i++) {
			Min_Players.setItem(i, setGlass());
		}
		
		Min_Players.setItem(49, ItemMethoden.createbookItem("§7Beschreibung", Material.BOOK, "Mustermann"));
		
		Min_Players.setItem(53, ItemMethoden.createItem("§7Zurück", Material.ARROW, 0, 1));
		
	    p.openInventory(Min_Players);
	}
	

	/**
	 * Holds the latest spawn list, shared across all players.
	 */
	private static Inventory Location_Playerspawns;
	public static void OpenLocation_Playerspawns(Player p) {	
		
		Location_Playerspawns = Bukkit.createInventory(null, 6*9, prefix+"§c5");
		
	
		// Adding 1 lets the strict bound below reach MAX_PLAYERS. For example, MAX_PLAYERS = 8
		// runs i from 1 to 8 and fills slots 0 to 7. A missing key gives 0, so no spawn items are
		// made.
		int maxplayers = Main.cfg2.getInt("SKYWARS.CONFIG.MAX_PLAYERS")+1;
		for(int i = 1; i < maxplayers; i++) {
			
			
			// Spawn entries are numbered from 1 with lowercase keys. A stored world name decides
			// whether spawn i counts as set.
			if(Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".world") != null) {
				ItemStack player1 = new ItemStack(Material.GLOWSTONE_DUST, 1);
				ItemMeta player1meta = player1.getItemMeta();
				ArrayList<String> list1 = new ArrayList<String>();
				list1.add("§7Location:");
				list1.add(" §7World§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".world"));
				list1.add(" §7X§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".x"));
				list1.add(" §7Y§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".y"));
				list1.add(" §7Z§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".z"));
				list1.add(" §7YAW§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".yaw"));
				list1.add(" §7PITCH§8: §6"+Main.cfg3.getString("LOCATION.SKYWARS.SPAWN."+i+".pitch"));
				player1meta.setLore(list1);
				String playername = "§7"+"Spawn "+"§a"+i;
				
				player1meta.setDisplayName(playername);
				player1.setItemMeta(player1meta);
				// Spawn i goes into slot i-1, so spawn 1 sits in the first slot.
				Location_Playerspawns.setItem(i-1, player1);	
				
			} else {
				ItemStack player1 = new ItemStack(Material.SULPHUR, 1);
				ItemMeta player1meta = player1.getItemMeta();
				String playername = "§7"+"Spawn "+"§a"+i;
				
				player1meta.setDisplayName(playername);
				player1.setItemMeta(player1meta);
				Location_Playerspawns.setItem(i-1, player1);	
			}
			
			
			
		}
		
		
		
		
		// Runs after the spawn loop, so a spawn numbered 37 or higher has its slot overwritten by
		// the divider.
		for(int i = 9*4; i < 9*5; i++) {
			Location_Playerspawns.setItem(i, setGlass());
		}
		
		// Unlike the two pickers, this description item is a plain named item rather than a book
		// built with createbookItem.
		Location_Playerspawns.setItem(49, ItemMethoden.createItem("§7Beschreibung", Material.BOOK_AND_QUILL, 0, 1));
		
		Location_Playerspawns.setItem(53, ItemMethoden.createItem("§7Zurück", Material.ARROW, 0, 1));
		
		p.openInventory(Location_Playerspawns);
		
	}
	
	/**
	 * Filler pane with a blank name, used for the start menu background and the dividers of the
	 * other three menus.
	 */
	private static ItemStack setGlass() {
		return ItemMethoden.createItem(" ", Material.STAINED_GLASS_PANE, 15, 1);  
	
	}
	
}
