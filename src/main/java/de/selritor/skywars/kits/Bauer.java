/*
 * Presents the Bauer kit in a nine-slot chest menu and processes the player's clicks there.
 * BauerInventory reads the stored Bauer value via KitsAPI and fills slot 7 with either a select
 * button or an offer to buy the kit for 10.000 coins, cheaper than the 25.000 used by other kits.
 * onClick identifies the menu by its title and the clicked item by its display name, and cancels
 * the click before acting. Choosing or buying closes the menu and updates KitsAPI and CoinsAPI
 * inside asynchronous Bukkit tasks. Keeping the title, the button texts and the price the same in
 * both methods is what connects them.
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

public class Bauer implements Listener{
	
	public Bauer(Main instance) {
	
	}
	
	//INVENTORY
	public static void BauerInventory(Player p) {
		
		// A stored Bauer value of 1 (bought) or 2 (selected) shows the select button. Every other
		// value gets the buy button.
		if(KitsAPI.getBAUER(p.getUniqueId().toString()) >= 1) {
			
			// The title §8Bauer is identical in both branches, so one click handler covers both
			// layouts. Slots 2 to 6 remain empty and fall into the empty-slot branch when clicked.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Bauer");
			
			ItemStack display = new ItemStack(Material.HAY_BLOCK, 1);
			ItemMeta display_meta = display.getItemMeta();
			display_meta.setDisplayName("§aBauer");
			display.setItemMeta(display_meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book_meta = book.getItemMeta();
			book_meta.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<>();
		    lore.add("§7Ausrüstung");
		    lore.add("§e64 Heuballen");
		    lore.add("§e1 Eisenhacke mit Sharpness 2 und Haltbarkeit 10");
		    lore.add("§e32 Fackeln");
		    lore.add("§e16 Brote");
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
			
			Inventory inv = Bukkit.createInventory(null, 9, "§8Bauer");
			
			ItemStack display = new ItemStack(Material.HAY_BLOCK, 1);
			ItemMeta display_meta = display.getItemMeta();
			display_meta.setDisplayName("§aBauer");
			display.setItemMeta(display_meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book_meta = book.getItemMeta();
			book_meta.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<>();
		    lore.add("§7Ausrüstung");
		    lore.add("§e64 Heuballen");
		    lore.add("§e1 Eisenhacke mit Sharpness 2 und Haltbarkeit 10");
		    lore.add("§e32 Fackeln");
		    lore.add("§e16 Brote");
		    book_meta.setLore(lore);
		    book.setItemMeta(book_meta);
		    
		    ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
		    ItemMeta auswählen_meta = auswählen.getItemMeta();
		    // This label holds the 10.000 price. The handler compares against the same text with
		    // lowercase kaufen, which equalsIgnoreCase accepts, and the amount 10000 in onClick
		    // must be kept in step with it.
		    auswählen_meta.setDisplayName("§2Dieses Kit kannst du für §e10.000Coins Kaufen");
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
	
	//CLICK HANDLER
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		// The title is the only test that links this handler to the menu from BauerInventory, so
		// changing it in one place requires the same change in the other.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Bauer")) {
			
			//KEIN ITEM
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// An empty slot or an item without a display name ends handling with the click
				// cancelled, so nothing is moved into the menu and lost with it.
				e.setCancelled(true);
				return;
			}
			
			//BAUER
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBauer")) {
				e.setCancelled(true);
			}
			
			//BESCHREIBUNG
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			
			//AUSWÄHLEN
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				// The menu is shut on the event thread at once, while the stored kit change
				// follows in the asynchronous task.
				p.closeInventory();
				new BukkitRunnable() {					
					@Override
					public void run() {
						// ClearKits is called before the value 2 for Bauer is written, so the
						// Bauer write comes last in this task.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setBAUER(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix+"§aDu hast das kit §eBauer §aausgewählt");						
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
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e10.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				// Buying is split into two asynchronous tasks. The outer one checks the balance
				// against 10000, and only a passing check schedules the inner one, which deducts
				// the coins and stores the kit.
				new BukkitRunnable() {					
					@Override
					public void run() {
						// For example, with 10000 coins the check passes and the balance becomes
						// 0, while with 9999 the player hears the failure sound and gets the
						// not-enough-coins message.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 10000) {
							
							new BukkitRunnable() {								
								@Override
								public void run() {
									CoinsAPI.removeCoins(p.getUniqueId().toString(), 10000);
									// The value 1 records ownership without selection, so
									// BauerInventory shows the select button on the next visit.
									KitsAPI.setBAUER(p.getUniqueId().toString(), 1);
									p.sendMessage(ConfigManager.prefix+"§3Du hast das kit §eBauer §3für §e10.000 §3Coins gekauft!");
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
