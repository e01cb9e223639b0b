/*
 * Builds a nine-slot menu for the Crafter kit and handles clicks in it, so a player can buy the
 * kit for 5000 coins or select it. CrafterInventory chooses between a select button and a purchase
 * offer from the value KitsAPI stores for the player. onClick finds the menu by its title and the
 * pressed button by its display name, then cancels the click. Selecting stores 2 after ClearKits,
 * and buying deducts 5000 coins and stores 1, each in an asynchronous task. The titles and button
 * names must stay identical in the builder and the handler.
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

public class Crafter implements Listener{

	/**
	 * Both branches lay out the same four items in slots 0, 1, 7 and 8. Only the name of the slot
	 * 7 button differs, and that name is what onClick acts on.
	 */
	public static void CrafterInventory(Player p) {
		
		// A stored value of 1 means the kit was bought, 2 that it is selected; both show the select
		// button. Any other value shows the 5.000-coin offer.
		if(KitsAPI.getCRAFTER(p.getUniqueId().toString()) >= 1) {
			// onClick compares this title, ignoring case, to decide whether a click belongs to
			// this menu.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Crafter");
	        //item 1 erstellen
	        ItemStack kitsitem = new ItemStack(Material.WORKBENCH, 1);
	        ItemMeta kitsitemmeta = kitsitem.getItemMeta();
	        // Clicking the icon is only cancelled, so it cannot be moved out of the menu.
	        kitsitemmeta.setDisplayName("§aCrafter");
	        kitsitem.setItemMeta(kitsitemmeta);
	                
	        //item2 erstellen
	        ItemStack item = new ItemStack(Material.BOOK);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§aBeschreibung");
	        ArrayList<String> itemlore = new ArrayList<>();
	        itemlore.add("§7Ausrüstung:");
	        // The lore only describes the kit. Nothing in these menus hands the items out.
	        itemlore.add("§e32 Crafting Tables");
	        itemlore.add("§e32 Ambosse");
	        itemlore.add("§e64 Sticks");
	        itemlore.add("§e1 Eisenbarren");
	        itemlore.add("§e1 Diamant");
	        itemlore.add("§e1 Kohle");
	        itemmeta.setLore(itemlore);
	        item.setItemMeta(itemmeta);         
	                
	        //item3 erstellen
	        ItemStack item2 = new ItemStack(Material.FLINT_AND_STEEL);
	        ItemMeta item2meta = item2.getItemMeta();
	        // Select button, shown only when the stored value is at least 1.
	        item2meta.setDisplayName("§aAuswählen");
	        item2.setItemMeta(item2meta);    
	                
	        //item4 erstellen
	        ItemStack back = new ItemStack(Material.IRON_DOOR);
	        ItemMeta backmeta = back.getItemMeta();
	        backmeta.setDisplayName("§aZurück");
	        back.setItemMeta(backmeta);
	                
	        // The empty slots 2 to 6 reach the null check in onClick, which cancels the click and
	        // returns.
	        inv.setItem(0, kitsitem);
	        inv.setItem(1, item);
	        inv.setItem(7, item2);
	        inv.setItem(8, back);                
	                
	        p.openInventory(inv);
		} else {
	        Inventory inv = Bukkit.createInventory(null, 9, "§8Crafter");
	        //item 1 erstellen
	        ItemStack kitsitem = new ItemStack(Material.WORKBENCH, 1);
	        ItemMeta kitsitemmeta = kitsitem.getItemMeta();
	        kitsitemmeta.setDisplayName("§aCrafter");
	        kitsitem.setItemMeta(kitsitemmeta);
	                
	        //item2 erstellen
	        ItemStack item = new ItemStack(Material.BOOK);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§aBeschreibung");
	        ArrayList<String> itemlore = new ArrayList<>();
	        itemlore.add("§7Ausrüstung:");
	        itemlore.add("§e32 Crafting Tables");
	        itemlore.add("§e32 Ambosse");
	        itemlore.add("§e64 Sticks");
	        itemlore.add("§e1 Eisenbarren");
	        itemlore.add("§e1 Diamant");
	        itemlore.add("§e1 Kohle");
	        itemmeta.setLore(itemlore);
	        item.setItemMeta(itemmeta);         
	                
	        //item3 erstellen
	        ItemStack item2 = new ItemStack(Material.FLINT_AND_STEEL);
	        ItemMeta item2meta = item2.getItemMeta();
	        // Offer button. onClick compares it with "kaufen" in lowercase, and the two match
	        // because equalsIgnoreCase is used. The 5.000 in this text must match the 5000 checked
	        // in onClick.
	        item2meta.setDisplayName("§2Dieses Kit kannst du für §e5.000Coins Kaufen");
	        item2.setItemMeta(item2meta);    
	                
	        //item4 erstellen
	        ItemStack back = new ItemStack(Material.IRON_DOOR);
	        ItemMeta backmeta = back.getItemMeta();
	        backmeta.setDisplayName("§aZurück");
	        back.setItemMeta(backmeta);
	                
	        inv.setItem(0, kitsitem);
	        inv.setItem(1, item);
	        inv.setItem(7, item2);
	        inv.setItem(8, back);                
	                
	        p.openInventory(inv);
	        
		}
	}
	
	/**
	 * The plugin argument is ignored, and scheduling goes through Main.getInstance() instead.
	 */
	public Crafter(Main Plugin) {
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		
		// Every inventory titled like this, regardless of case, is handled here. Clicks in other
		// inventories are left as they are.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Crafter")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			// Clicks on the icon and on the description are cancelled and nothing else happens.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aCrafter")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
	        e.setCancelled(true);
			}
			// The menu closes before the task runs, so the confirmation message arrives after it
			// has closed. ClearKits is called before the value 2 is written.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
	        e.setCancelled(true);
	        p.closeInventory();
	        new BukkitRunnable() {
				public void run() {
					KitsAPI.ClearKits(p.getUniqueId().toString());
					KitsAPI.setCRAFTER(p.getUniqueId().toString(), 2);
					p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eCrafter §aausgewählt");
				}
	        }.runTaskAsynchronously(Main.getInstance());
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
			e.setCancelled(true);
			// Back plays a door sound and closes the menu, and it opens no other menu.
			p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
			p.closeInventory();
			
			}
			  // The balance check, the deduction and the stored value 1 all happen in one
			  // asynchronous task.
			  if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e5.000Coins kaufen")){
			  e.setCancelled(true);
			  p.closeInventory();
			  new BukkitRunnable() {
					public void run() {
						// The check is inclusive: a balance of 5000 buys the kit and leaves 0,
						// while 4999 takes the failure branch.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 5000){
							CoinsAPI.removeCoins(p.getUniqueId().toString(), 5000);
							// Storing 1 makes the next opening of the menu show the select button.
							KitsAPI.setCRAFTER(p.getUniqueId().toString(), 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eCrafter §3für §e5.000 §3Coins gekauft!");
						}else {
							// On failure nothing is stored or deducted. The player gets a sound
							// and a message, and closeInventory is called again on the menu that
							// was closed before the task started.
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");
							p.closeInventory();
						}			
					}
			  }.runTaskAsynchronously(Main.getInstance());
			  }  
		}
	}  
}
