/*
 * Shows a one-row menu for the Enderman kit and handles clicks in it. EndermanInventory reads the
 * player's stored kit value through KitsAPI and opens either a select layout or a purchase layout
 * under one shared title. onClick recognises the menu only by that title and acts on the clicked
 * item's display name. Buying deducts 10,000 coins and stores 1, and selecting calls ClearKits and
 * then stores 2, both inside tasks run off the main thread. The titles and names built in
 * EndermanInventory must match the strings compared in onClick, since nothing else links the two.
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
 * Its onClick only reacts once an instance is registered as a listener, while the menu builder is
 * static and needs no instance.
 */
public class Enderman implements Listener {
	

	public Enderman(Main main) {

	}

	/**
	 * Opens a single-row, 9-slot menu with the icon in slot 0, the description in 1, the action
	 * button in 7 and the back door in 8. A stored value of 1 (bought) or 2 (selected) shows the
	 * select button. Any other value shows the purchase offer instead.
	 */
	public static void EndermanInventory(Player p) {
		 // Both branches build the same menu and differ only in the display name of slot 7; a
		 // stored value of 0 or below gets the offer, whose name is also the key the click handler
		 // matches to start a purchase.
		 if(KitsAPI.getENDERMANN(p.getUniqueId().toString()) >= 1) {
			// The handler recognises this menu by its title and its buttons by their display
			// names, so a change here needs the same change to the string compared in onClick.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Enderman");

			ItemStack kit = new ItemStack(Material.ENDER_PEARL);
			ItemMeta meta = kit.getItemMeta();
			meta.setDisplayName("§aEnderman");
			kit.setItemMeta(meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book2 = book.getItemMeta();
			book2.setDisplayName("§aBeschreibung");
			ArrayList<String> lore  = new ArrayList<>();
			lore.add("§7Ausrüstung:");
			lore.add("§e1 Enderperle");
			lore.add("§e1 Verzauberter Leder Brustpanzer");
			book2.setLore(lore);
			book.setItemMeta(book2);
			
			ItemStack useKit = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta use = useKit.getItemMeta();
			use.setDisplayName("§aAuswählen");	
			useKit.setItemMeta(use);
			
			ItemStack back = new ItemStack(Material.IRON_DOOR);
			ItemMeta b = back.getItemMeta();
			b.setDisplayName("§aZurück");
			back.setItemMeta(b);
			
			inv.setItem(0, kit);
			inv.setItem(1, book);
			inv.setItem(7, useKit);
			inv.setItem(8, back);
			
			p.openInventory(inv);
		 
		 }else {
				Inventory inv = Bukkit.createInventory(null, 9, "§8Enderman");

				ItemStack kit = new ItemStack(Material.ENDER_PEARL);
				ItemMeta meta = kit.getItemMeta();
				meta.setDisplayName("§aEnderman");
				kit.setItemMeta(meta);
				
				ItemStack book = new ItemStack(Material.BOOK);
				ItemMeta book2 = book.getItemMeta();
				book2.setDisplayName("§aBeschreibung");
				ArrayList<String> lore  = new ArrayList<>();
				lore.add("§7Ausrüstung:");
				lore.add("§e1 Enderperle");
				lore.add("§e1 Verzauberter Leder Brustpanzer");
				book2.setLore(lore);
				book.setItemMeta(book2);
				
				ItemStack useKit = new ItemStack(Material.FLINT_AND_STEEL);
				ItemMeta use = useKit.getItemMeta();
				// The handler compares this name with equalsIgnoreCase, so "Kaufen" here and
				// "kaufen" there still match.
				use.setDisplayName("§2Dieses Kit kannst du für §e10.000Coins Kaufen");	
				useKit.setItemMeta(use);
				
				ItemStack back = new ItemStack(Material.IRON_DOOR);
				ItemMeta b = back.getItemMeta();
				b.setDisplayName("§aZurück");
				back.setItemMeta(b);
				
				inv.setItem(0, kit);
				inv.setItem(1, book);
				inv.setItem(7, useKit);
				inv.setItem(8, back);
				
				p.openInventory(inv);
				
			}
	 }
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		// getInventory returns the view's top inventory, so clicks in the player's own inventory
		// below the menu pass this check too; there only empty or unnamed items are cancelled, and
		// named items that match no button can still be moved.
		if(event.getInventory().getTitle().equalsIgnoreCase("§8Enderman")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
				event.setCancelled(true);
				return;
			}
			// The button names are distinct, so at most one of these branches acts per click; the
			// icon and the description only cancel the click, so neither can be taken out of the
			// menu.
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEnderman")) {
				event.setCancelled(true);
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				event.setCancelled(true);
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				event.setCancelled(true);
				p.closeInventory();
				new  BukkitRunnable() {
					
					@Override
					public void run() {
						// The value 2 marks the kit as selected and is written after ClearKits, so
						// that call cannot override it.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setENDERMANN(p.getUniqueId().toString(), 2);					
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eEnderman §aausgewählt");
				
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				event.setCancelled(true);
				// Back only plays a sound and closes the menu; it opens no other menu.
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e10.000Coins kaufen")) {
				event.setCancelled(true);
				p.closeInventory();
				
				new  BukkitRunnable() {
					
					@Override
					public void run() {
						// The check is >=, so a balance of exactly 10,000 buys the kit and leaves
						// 0, and a balance of 12,000 leaves 2,000. Storing 1 marks the kit as
						// bought but not selected, so the next opening shows the select button.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 10000) {
							CoinsAPI.removeCoins(p.getUniqueId().toString(), 10000);
							KitsAPI.setENDERMANN(p.getUniqueId().toString(), 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eEnderman §3fürr §e10.000 §3Coins gekauft!");
						}else {
							// On too few coins nothing is deducted or stored; the player only
							// hears a sound and gets a message.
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
