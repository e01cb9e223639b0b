/*
 * Builds a nine-slot menu for the Bergarbeiter kit and handles clicks in it, so a player can buy
 * the kit for 20000 coins or select it once it is owned. BergarbeiterInventory reads the player's
 * stored kit value through KitsAPI and fills slots 0, 1, 7 and 8 with an icon, a description book,
 * an action button and a back door. onClick runs as a Bukkit listener. It recognizes the menu by
 * its title and each button by its display name, cancels the click, and does the stored updates in
 * asynchronous tasks. A purchase stores 1 and a selection stores 2, and the menu reads these
 * values back the next time it opens.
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

/**
 * Kit menu and click handler for the Bergarbeiter kit. The handler finds its menu only by the
 * title and display names set in BergarbeiterInventory, so those strings must stay identical in
 * both places.
 */
public class Bergarbeiter implements Listener{

	/**
	 * Opens the menu for p. Both branches build the same layout and differ only in the display
	 * name of the slot 7 button, and that name decides which action onClick runs when the button
	 * is pressed.
	 */
	public static void BergarbeiterInventory(Player p) {
		
		// A stored value of 1, which the purchase below writes, or the 2 written on selection shows
		// the select button. Every other value shows the purchase offer.
		if (KitsAPI.getBERGARBEITER(p.getUniqueId().toString()) >= 1) {
			
			// This title must match the string onClick tests, ignoring case, or clicks in this
			// menu are not handled at all.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Bergarbeiter");
	        //item 1 erstellen
	        ItemStack kitsitem = new ItemStack(Material.DIAMOND_PICKAXE, 1);
	        ItemMeta kitsitemmeta = kitsitem.getItemMeta();
	        // onClick matches this exact name only to cancel the click, so the icon cannot be
	        // taken out of the menu.
	        kitsitemmeta.setDisplayName("§aBergarbeiter");
	        kitsitem.setItemMeta(kitsitemmeta);
	                 
	        //item2 erstellen
	        ItemStack item = new ItemStack(Material.BOOK);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§aBeschreibung");
	        ArrayList<String> itemlore = new ArrayList<>();
	        itemlore.add("§7Ausrüstung:");
	        itemlore.add("§e1 Diamant Spitzhacke mit Iffizient 10 und Haltbarkeit 10");
	        itemlore.add("§e1 Eisenhelm mit Protecten 2 und Haltbarkeit 10");
	        itemmeta.setLore(itemlore);
	        item.setItemMeta(itemmeta);         
	                 
	        //item3 erstellen
	        ItemStack item2 = new ItemStack(Material.FLINT_AND_STEEL);
	        ItemMeta item2meta = item2.getItemMeta();
	        // This name marks the select action in onClick, which is reached only from this owned
	        // branch.
	        item2meta.setDisplayName("§aAuswählen");
	        item2.setItemMeta(item2meta);    
	                 
	        //item4 erstellen
	        ItemStack back = new ItemStack(Material.IRON_DOOR);
	        ItemMeta backmeta = back.getItemMeta();
	        backmeta.setDisplayName("§aZurück");
	        back.setItemMeta(backmeta);
	                 
	        // Slots 2 to 6 stay empty, so clicks there hit the null check in onClick and are
	        // cancelled.
	        inv.setItem(0, kitsitem);
	        inv.setItem(1, item);
	        inv.setItem(7, item2);
	        inv.setItem(8, back);                
	                 
	        p.openInventory(inv);
			
		}else {
		
	        Inventory inv = Bukkit.createInventory(null, 9, "§8Bergarbeiter");
	        //item 1 erstellen
	        ItemStack kitsitem = new ItemStack(Material.DIAMOND_PICKAXE, 1);
	        ItemMeta kitsitemmeta = kitsitem.getItemMeta();
	        kitsitemmeta.setDisplayName("§aBergarbeiter");
	        kitsitem.setItemMeta(kitsitemmeta);
	                 
	        //item2 erstellen
	        ItemStack item = new ItemStack(Material.BOOK);
	        ItemMeta itemmeta = item.getItemMeta();
	        itemmeta.setDisplayName("§aBeschreibung");
	        ArrayList<String> itemlore = new ArrayList<>();
	        itemlore.add("§7Ausrüstung:");
	        itemlore.add("§e1 Diamant Spitzhacke mit Iffizient 10 und Haltbarkeit 10");
	        itemlore.add("§e1 Eisenhelm mit Protecten 2 und Haltbarkeit 10");
	        itemmeta.setLore(itemlore);
	        item.setItemMeta(itemmeta);         
	                 
	        //item3 erstellen
	        ItemStack item2 = new ItemStack(Material.FLINT_AND_STEEL);
	        ItemMeta item2meta = item2.getItemMeta();
	        // The purchase button is matched in onClick against a lowercase "kaufen", and the two
	        // agree only because the comparison ignores case. The price shown in this text is
	        // separate from the 20000 that onClick checks, so both must be changed together.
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
	 * The plugin argument is not kept, because the handler reaches the plugin through
	 * Main.getInstance() when it schedules tasks.
	 */
	public Bergarbeiter(Main Plugin) {
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		
		// Any open inventory with this title, in any case, is treated as this menu. Clicks in
		// every other inventory pass through untouched.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Bergarbeiter")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			// The checks are separate ifs, but one display name can equal at most one of these
			// strings, so each click triggers at most one action.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBergarbeiter")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
	        e.setCancelled(true);
			}
			// The menu closes at once, and the stored change follows later on another thread.
			// ClearKits and setBERGARBEITER run in this order in one task, so the value 2 is
			// written after ClearKits has returned.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
	        e.setCancelled(true);
	        p.closeInventory();
	        new BukkitRunnable() {
				public void run() {
					KitsAPI.ClearKits(p.getUniqueId().toString());
					KitsAPI.setBERGARBEITER(p.getUniqueId().toString(), 2);
					p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eBergarbeiter §aausgewählt");
				}
	        }.runTaskAsynchronously(Main.getInstance());
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
			e.setCancelled(true);
			// Back only plays a sound and closes the menu. It does not open any other menu.
			p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
			p.closeInventory();
			}
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e20.000Coins kaufen")){
		    e.setCancelled(true);
		    p.closeInventory();
		    new BukkitRunnable() {
				public void run() {
					// The balance is read in the outer task, and the comparison is inclusive. A
					// player with exactly 20000 coins passes and ends with 0.
					if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 20000) {
						new BukkitRunnable() {
							public void run() {
								// The deduction and the stored value 1 are written in a second
								// asynchronous task, which is started only after the check passed.
								// The value 1 makes the next opening of the menu show the select
								// button.
								CoinsAPI.removeCoins(p.getUniqueId().toString(), 20000);
								KitsAPI.setBERGARBEITER(p.getUniqueId().toString(), 1);
								p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eBergarbeiter §3für §e20.000 §3Coins gekauft!");
							}
						}.runTaskAsynchronously(Main.getInstance());
					} else {
						// With too few coins nothing is stored. The player only hears a sound and
						// gets a message, and the menu is already closed.
						p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
						p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");
					}
				}
		    }.runTaskAsynchronously(Main.getInstance());
		    
		    }
		}
	}
}
