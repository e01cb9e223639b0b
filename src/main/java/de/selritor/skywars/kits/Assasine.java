/*
 * Offers the Assasine kit in a nine-slot chest menu and reacts to clicks in it. AssasineInventory
 * picks the layout from the player's stored Assasine value in KitsAPI, showing either a select
 * button or a buy button priced at 25.000 coins in slot 7. onClick recognises the menu by its
 * title and each item by its display name, and cancels clicks on them so the menu's items stay in
 * place. Selecting and buying close the menu and then change stored state through KitsAPI and
 * CoinsAPI in asynchronous Bukkit tasks. The strings in the two methods have to match exactly
 * apart from letter case.
 */
package de.selritor.skywars.kits;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.KitsAPI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Assasine implements Listener{

	public Assasine(Main instance) {
		
	}
	
	//INVENTORY
	public static void AssasineInventory(Player p) {
		
		// The select button appears when the stored Assasine value is 1, written after a purchase,
		// or 2 after a selection. Otherwise the menu offers the kit for 25.000 coins.
		if(KitsAPI.getASSASINE(p.getUniqueId().toString()) >= 1) {
			
			// Both layouts share the title §8Assasine, which is the only thing onClick uses to
			// recognise the menu. Slots 2 to 6 are left empty.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Assasine");
			
			ItemStack display = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta display_meta = display.getItemMeta();
			display_meta.setDisplayName("§aAssasine");
			display.setItemMeta(display_meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book_meta = book.getItemMeta();
			book_meta.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<>();
		    lore.add("§7Ausrüstung:");
		    lore.add("§e1 Diamant Schwert mit Sharpness 1 und Haltbarkeit 10");
		    lore.add("§e1 Diamant Schuhe mit FederFall 3 und Haltbarkeit 10");
		    book_meta.setLore(lore);
		    book.setItemMeta(book_meta);
		    
		    ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
		    ItemMeta auswählen_meta = auswählen.getItemMeta();
		    auswählen_meta.setDisplayName("§aAuswählen");
		    auswählen.setItemMeta(auswählen_meta);
		    
		    ItemStack zurueck = new ItemStack(Material.IRON_DOOR);
		    ItemMeta zurueck_meta = zurueck.getItemMeta();
		    zurueck_meta.setDisplayName("§aZurück");
		    zurueck.setItemMeta(zurueck_meta);
		    
		    inv.setItem(0, display);
		    inv.setItem(1, book);
		    inv.setItem(7, auswählen);
		    inv.setItem(8, zurueck);
		    
		    p.openInventory(inv);	    
		    
		}else {
			
			Inventory inv = Bukkit.createInventory(null, 9, "§8Assasine");
			
			ItemStack display = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta display_meta = display.getItemMeta();
			display_meta.setDisplayName("§aAssasine");
			display.setItemMeta(display_meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book_meta = book.getItemMeta();
			book_meta.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<>();
		    lore.add("§7Ausrüstung:");
		    lore.add("§e1 Diamant Schwert mit Sharpness 1 und Haltbarkeit 10");
		    lore.add("§e1 Diamant Schuhe mit FederFall 3 und Haltbarkeit 10");
		    book_meta.setLore(lore);
		    book.setItemMeta(book_meta);
		    
		    ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
		    ItemMeta auswählen_meta = auswählen.getItemMeta();
		    // The click handler matches this label with equalsIgnoreCase against a version spelled
		    // with lowercase kaufen. The match still succeeds, and it would stop working if any
		    // other character changed on only one side.
		    auswählen_meta.setDisplayName("§2Dieses Kit kannst du für §e25.000Coins Kaufen");
		    auswählen.setItemMeta(auswählen_meta);
		    
		    ItemStack zurueck = new ItemStack(Material.IRON_DOOR);
		    ItemMeta zurueck_meta = zurueck.getItemMeta();
		    zurueck_meta.setDisplayName("§aZurück");
		    zurueck.setItemMeta(zurueck_meta);
		    
		    inv.setItem(0, display);
		    inv.setItem(1, book);
		    inv.setItem(7, auswählen);
		    inv.setItem(8, zurueck);
		    
		    p.openInventory(inv);
		}
		        
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		// A click counts as belonging to this menu whenever the inventory title equals §8Assasine,
		// ignoring letter case, wherever the inventory came from.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Assasine")) {
			
			//KEIN ITEM
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// Clicks on empty slots or items without a display name are ignored and cancelled, so
				// nothing is moved into the menu and lost with it.
				e.setCancelled(true);
				return;
			}
			
			//ASSASINE
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAssasine")) {
				// Clicks on the display sword and on the description book are only cancelled, so
				// neither item can be taken out of the menu.
				e.setCancelled(true);
			}
			
			//BESCHREIBUNG
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);				
			}
			
			//AUSWÄHLEN
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				// Closing happens immediately on the event thread, before the kit change that the
				// asynchronous task makes.
				p.closeInventory();
				new BukkitRunnable() {
					
					@Override
					public void run() {
						// Clearing comes first and the Assasine value 2 is written after it, so
						// this task ends with Assasine as the player's selected kit value.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setASSASINE(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix+"§aDu hast das kit §eAssasine §aausgewählt");						
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
			
			//ZURÜCK
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			
			//COINS
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e25.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				// The balance check runs in this asynchronous task. The deduction and the kit
				// write run in a second task scheduled from inside it, and only on success.
				new BukkitRunnable() {					
					@Override
					public void run() {
						// For example, a player with 30000 coins passes, keeps 5000 after the
						// deduction and gets the value 1. A player with 20000 gets the error sound
						// and message, and no state is changed.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 25000) {
							new BukkitRunnable() {								
								@Override
								public void run() {
									CoinsAPI.removeCoins(p.getUniqueId().toString(), 25000);
									// The value 1 means owned but not selected, so reopening the
									// menu shows the select button instead of the price.
									KitsAPI.setASSASINE(p.getUniqueId().toString(), 1);
									p.sendMessage(ConfigManager.prefix+"§3Du hast das kit §eAssasine §3für §e25.000 §3Coins gekauft!");								
								}
							}.runTaskAsynchronously(Main.getInstance());							
						}else {
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix+"§cDu hast nicht genügend Coins!");
						}						
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
		}
	}
	
}
