/*
 * Shows a nine-slot menu for the Creeper kit and handles clicks in it, selling the kit for 20000
 * coins or selecting it once owned. CreeperInventory checks the player's stored value from KitsAPI
 * to choose between a select button and a purchase offer. onClick identifies the menu by title and
 * the pressed button by display name, then cancels the click so no item moves. Selecting clears
 * the kits and stores 2, and buying deducts 20000 coins and stores 1, each in an asynchronous
 * task. Any change to a title or button name has to be made in both methods.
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

public class Creeper implements Listener{

	/**
	 * Both branches build the same layout in slots 0, 1, 7 and 8. They differ only in the name of
	 * the slot 7 button, which onClick uses to choose between selecting and buying.
	 */
	public static void CreeperInventory(Player p) {
		
		// The value 1, written by the purchase, and 2 after a selection count as owned and show the
		// select button. Any other value shows the 20.000-coin offer.
		if (KitsAPI.getCREEPER(p.getUniqueId().toString()) >= 1) {
			// The handler recognizes this menu only through this title, compared without regard to
			// case.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Creeper");
	                 
	        //item 1 erstellen
	        ItemStack kitsitem = new ItemStack(Material.SKULL_ITEM, 1, (short) 4);
	        ItemMeta kitsitemmeta = kitsitem.getItemMeta();
	        kitsitemmeta.setDisplayName("§aCreeper");
	        kitsitem.setItemMeta(kitsitemmeta);
	                 
	        //item2 erstellen
	        ItemStack item = new ItemStack(Material.BOOK);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§aBeschreibung");
	        ArrayList<String> itemlore = new ArrayList<>();
	        itemlore.add("§7Ausrüstung:");
	        itemlore.add("§e6 Creeper SpawnEggs");
	        itemlore.add("§e16 TnT");
	        itemlore.add("§e8 Redstonetorches");
	        itemlore.add("§e1 Lederbrustpanzer mit Protecten 2");
	        itemmeta.setLore(itemlore);
	        item.setItemMeta(itemmeta);         
	                 
	        //item3 erstellen
	        ItemStack item2 = new ItemStack(Material.FLINT_AND_STEEL);
	        ItemMeta item2meta = item2.getItemMeta();
	        // Select button, present only in this owned branch.
	        item2meta.setDisplayName("§aAuswählen");
	        item2.setItemMeta(item2meta);    
	                 
	        //item4 erstellen
	        ItemStack back = new ItemStack(Material.IRON_DOOR);
	        ItemMeta backmeta = back.getItemMeta();
	        backmeta.setDisplayName("§aZurück");
	        back.setItemMeta(backmeta);
	                 
	        // Slots 2 to 6 stay empty, and clicks on them are cancelled by the null check in
	        // onClick.
	        inv.setItem(0, kitsitem);
	        inv.setItem(1, item);
	        inv.setItem(7, item2);
	        inv.setItem(8, back);                
	                 
	        p.openInventory(inv);
		} else {
			Inventory inv = Bukkit.createInventory(null, 9, "§8Creeper");
			
	        //item 1 erstellen
	        ItemStack kitsitem = new ItemStack(Material.SKULL_ITEM, 1, (short) 4);
	        ItemMeta kitsitemmeta = kitsitem.getItemMeta();
	        kitsitemmeta.setDisplayName("§aCreeper");
	        kitsitem.setItemMeta(kitsitemmeta);
	                  
	        //item2 erstellen
	        ItemStack item = new ItemStack(Material.BOOK);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§aBeschreibung");
	        ArrayList<String> itemlore = new ArrayList<>();
	        itemlore.add("§7Ausrüstung:");
	        itemlore.add("§e6 Creeper SpawnEggs");
	        itemlore.add("§e16 TnT");
	        itemlore.add("§e8 Redstonetorches");
	        itemlore.add("§e1 Lederbrustpanzer mit Protecten 2");
	        itemmeta.setLore(itemlore);
	        item.setItemMeta(itemmeta);         
	                 
	        //item3 erstellen
	        ItemStack item2 = new ItemStack(Material.FLINT_AND_STEEL);
	        ItemMeta item2meta = item2.getItemMeta();
	        // onClick matches this name against a lowercase "kaufen" through equalsIgnoreCase. The
	        // price in the text must be kept equal to the 20000 in the handler.
	        item2meta.setDisplayName("§2Dieses Kit kannst du für §e20.000Coins Kaufen");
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
	 * The plugin instance passed in is not stored, and Main.getInstance() supplies it when tasks
	 * are scheduled.
	 */
	public Creeper(Main Plugin) {
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		
		// Only inventories with this title, in any case, are handled, and all others are ignored.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Creeper")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			// The icon and the description are display only, so clicks on them are just cancelled.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aCreeper")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
	        e.setCancelled(true);
			}
			// The inventory closes immediately and the stored selection happens later on another
			// thread. ClearKits is called before the value 2 is written.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
	        e.setCancelled(true);
	        p.closeInventory();
	        new BukkitRunnable() {
				public void run() {
					KitsAPI.ClearKits(p.getUniqueId().toString());
					KitsAPI.setCREEPER(p.getUniqueId().toString(), 2);
					p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eCreeper §aausgewählt");
				}
	        }.runTaskAsynchronously(Main.getInstance());
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
			e.setCancelled(true);
			// Back plays a door sound and closes the menu.
			p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
			p.closeInventory();
			}
			  // This comparison ignores case, so it matches the "Kaufen" button built for players
			  // who do not own the kit.
			  if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e20.000Coins kaufen")){
			  e.setCancelled(true);
			  p.closeInventory();
			  new BukkitRunnable() {
					public void run() {
						// With exactly 20000 coins the check passes and the balance drops to 0,
						// and below that the failure branch runs.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 20000){
							CoinsAPI.removeCoins(p.getUniqueId().toString(), 20000);
							// Storing 1 marks the kit as owned, so the next opening of the menu
							// offers the select button.
							KitsAPI.setCREEPER(p.getUniqueId().toString(), 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eCreeper §3fürr §e20.000 §3Coins gekauft!");
						} else {
							// Without enough coins nothing changes in storage. The player hears a
							// sound and reads a message, and closeInventory runs again after the
							// earlier close.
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
