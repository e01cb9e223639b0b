/*
 * Builds and handles a nine-slot chest menu for the Angler kit. AnglerInventory reads the player's
 * stored Angler value through KitsAPI and opens one of two layouts, which differ only in the slot
 * 7 button: a select button or a buy button priced at 25.000 coins. onClick finds the menu by its
 * title and each button by its display name, then cancels the click. For the select and buy
 * buttons it also closes the menu and runs an asynchronous Bukkit task that writes through KitsAPI
 * and CoinsAPI. The title and button names must stay the same in both methods, because they are
 * the only link between them.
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

public class Angler implements Listener{

	public Angler(Main instance) {
	}
	
	//INVENTORY
	public static void AnglerInventory(Player p) {
		
		// A stored value of 1, which the purchase below writes, or 2 after a selection shows the
		// select button. Any other value shows the buy button with the 25.000 price.
		if(KitsAPI.getANGLER(p.getUniqueId().toString()) >= 1) {
			
			// Both branches use the title §8Angler, so onClick serves either layout. Slots 2 to 6
			// stay empty, and clicks there end in the empty-slot check.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Angler");
			
			ItemStack display = new ItemStack(Material.FISHING_ROD, 1);
			ItemMeta display_meta = display.getItemMeta();
			display_meta.setDisplayName("§aAngler");
			display.setItemMeta(display_meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book_meta = book.getItemMeta();
			book_meta.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<>();
		    lore.add("§7Ausrüstung:");
		    lore.add("§e1 Angel mit Haltbarkeit 10 und LuckyOfTheSea");
		    lore.add("§e20 CookedFish");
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
			
			Inventory inv = Bukkit.createInventory(null, 9, "§8Angler");
			
			ItemStack display = new ItemStack(Material.FISHING_ROD, 1);
			ItemMeta display_meta = display.getItemMeta();
			display_meta.setDisplayName("§aAngler");
			display.setItemMeta(display_meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book_meta = book.getItemMeta();
			book_meta.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<>();
		    lore.add("§7Ausrüstung:");
		    lore.add("§e1 Angel mit Haltbarkeit 10 und LuckyOfTheSea");
		    lore.add("§e20 CookedFish");
		    book_meta.setLore(lore);
		    book.setItemMeta(book_meta);
		    
		    ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
		    ItemMeta auswählen_meta = auswählen.getItemMeta();
		    // onClick compares against this name to start a purchase. It ends in Kaufen while the
		    // handler checks kaufen, and equalsIgnoreCase treats the two as equal.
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
		
		// Only the title ties a click to this menu, so any inventory titled §8Angler, in any
		// letter case, is handled here. Renaming it means changing AnglerInventory as well.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Angler")) {
			
			//KEIN ITEM
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// Empty slots and unnamed items return with the click cancelled, so nothing is moved
				// into the menu and lost with it.
				e.setCancelled(true);
				return;
			}
			
			//ANGLER
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAngler")) {
				e.setCancelled(true);
			}
			
			//BESCHREIBUNG
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);				
			}
			
			//AUSWÄHLEN
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				// The menu is closed here on the event thread, and the kit change itself happens
				// later in an asynchronous task.
				p.closeInventory();
				new BukkitRunnable() {					
					@Override
					public void run() {
						// ClearKits runs before the value 2 is written, so the Angler selection is
						// the last write this task makes to the player's kit values.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setANGLER(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix+"§aDu hast das kit §eAngler §aausgewählt");						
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
				// The purchase runs in two asynchronous steps. This task reads the balance, and
				// only when it is at least 25000 does it schedule a second task that deducts the
				// coins and records the kit.
				p.closeInventory();
				new BukkitRunnable() {					
					@Override
					public void run() {
						// For example, a balance of 25000 passes and ends at 0 after the
						// deduction, while 24999 fails and gets the error sound and message.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 25000) {
							
							new BukkitRunnable() {								
								@Override
								public void run() {
									CoinsAPI.removeCoins(p.getUniqueId().toString(), 25000);
									// Writing 1 marks the kit as bought but not selected, so the
									// next AnglerInventory call shows the select button.
									KitsAPI.setANGLER(p.getUniqueId().toString(), 1);
									p.sendMessage(ConfigManager.prefix+"§3Du hast das kit §eAngler §3für §e25.000 §3Coins gekauft!");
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
