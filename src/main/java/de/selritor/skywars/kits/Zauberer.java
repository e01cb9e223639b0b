/*
 * Shows a one-row menu for the Zauberer kit and reacts to clicks in it. ZaubererInventory reads
 * the kit value from KitsAPI and chooses between a select button and a 5,000-coin purchase button
 * in slot 7. onClick matches the title and the button display names against the same strings the
 * builder uses. Selection stores 2 and purchase stores 1, each in an asynchronous task after the
 * menu closes. The next opening reads that value again to decide which view to build.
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

public class Zauberer implements Listener {
	
	public Zauberer(Main plugin) {
		
	}
	
	/**
	 * One-row menu with the kit icon in slot 0, the description in slot 1, the action button in
	 * slot 7 and back in slot 8. A kit value of 1 or 2 shows the select button; every other value
	 * shows the purchase button.
	 */
	public static void ZaubererInventory(Player p) {
		
		if(KitsAPI.getZAUBERER(p.getUniqueId().toString()) >= 1) {
			
			// The title must stay equal, ignoring case, to the one onClick checks. Otherwise
			// clicks in this menu are not recognised and its items are not protected.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Zauberer");
			
			ItemStack zauberer = new ItemStack(Material.EXP_BOTTLE);
			ItemMeta zauberermeta = zauberer.getItemMeta();
			zauberermeta.setDisplayName("§aZauberer");
			zauberer.setItemMeta(zauberermeta);
			
			ItemStack beschreibung = new ItemStack(Material.BOOK);
			ItemMeta beschreibungmeta = beschreibung.getItemMeta();
			beschreibungmeta.setDisplayName("§aBeschreibung");
			
			ArrayList<String> lore = new ArrayList<>();
			
			lore.add("§7Ausrüstung:");
			lore.add("§e32 EnchantmentBottles");
			lore.add("§e1 EnchantmentTable");
			
			beschreibungmeta.setLore(lore);
			beschreibung.setItemMeta(beschreibungmeta);
			
			ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta auswählenmeta = auswählen.getItemMeta();
			auswählenmeta.setDisplayName("§aAuswählen");
			auswählen.setItemMeta(auswählenmeta);
			
			ItemStack zurück = new ItemStack(Material.IRON_DOOR);
			ItemMeta zurückmeta = zurück.getItemMeta();
			zurückmeta.setDisplayName("§aZurück");
			zurück.setItemMeta(zurückmeta);
			
			inv.setItem(0, zauberer);
			inv.setItem(1, beschreibung);
			inv.setItem(7, auswählen);
			inv.setItem(8, zurück);
			
			p.openInventory(inv);
			
		} else {
			
			Inventory inv = Bukkit.createInventory(null, 9, "§8Zauberer");
			
			ItemStack zauberer = new ItemStack(Material.EXP_BOTTLE);
			ItemMeta zauberermeta = zauberer.getItemMeta();
			zauberermeta.setDisplayName("§aZauberer");
			zauberer.setItemMeta(zauberermeta);
			
			ItemStack beschreibung = new ItemStack(Material.BOOK);
			ItemMeta beschreibungmeta = beschreibung.getItemMeta();
			beschreibungmeta.setDisplayName("§aBeschreibung");
			
			ArrayList<String> lore = new ArrayList<>();
			
			lore.add("§7Ausrüstung:");
			lore.add("§e32 EnchantmentBottles");
			lore.add("§e1 EnchantmentTable");
			
			beschreibungmeta.setLore(lore);
			beschreibung.setItemMeta(beschreibungmeta);
			
			ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta auswählenmeta = auswählen.getItemMeta();
			// The concatenated name equals "§2Dieses Kit kannst du für §e5.000Coins Kaufen".
			// onClick compares it against the lowercase "kaufen" with equalsIgnoreCase, so it
			// still matches. The 5.000 shown must agree with the 5000 used in the purchase task.
			auswählenmeta.setDisplayName("§2Dieses Kit kannst du für §e5.000"
					+ "Coins Kaufen");
			auswählen.setItemMeta(auswählenmeta);
			
			ItemStack zurück = new ItemStack(Material.IRON_DOOR);
			ItemMeta zurückmeta = zurück.getItemMeta();
			zurückmeta.setDisplayName("§aZurück");
			zurück.setItemMeta(zurückmeta);
			
			inv.setItem(0, zauberer);
			inv.setItem(1, beschreibung);
			inv.setItem(7, auswählen);
			inv.setItem(8, zurück);
			
			p.openInventory(inv);
			
		}
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		final Player p = (Player) e.getWhoClicked();
		
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Zauberer")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			
			// Clicks on the icon and the description are only cancelled, which keeps these items
			// in place in the menu.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZauberer")) {
				
				e.setCancelled(true);
				
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				
				e.setCancelled(true);
				
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				
				e.setCancelled(true);
				// The task runs ClearKits before writing 2 for this kit, so the selection it
				// stores is not undone by the clear in the same task. Since 2 >= 1, the next
				// ZaubererInventory call builds the select view.
				p.closeInventory();
				
				new BukkitRunnable() {
					public void run() {
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setZAUBERER(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eZauberer §aausgewählt");
					}
				}.runTaskAsynchronously(Main.getInstance());
				
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				
				
				// The click is cancelled before the menu closes, so the back button stays in
				// place. Only the door sound and the closing follow.
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
				
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e5.000Coins kaufen")) {
				
				e.setCancelled(true);
				p.closeInventory();
				
				new BukkitRunnable() {
					
					@Override
					public void run() {
						
						// With 7,500 coins the check passes, removeCoins receives 5000 and the kit
						// value becomes 1, so the next opening shows the select button. With 4,999
						// coins only the hit sound and the shortage message follow, and no value
						// changes.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 5000) {
							
							CoinsAPI.removeCoins(p.getUniqueId().toString(), 5000);
							KitsAPI.setZAUBERER(p.getUniqueId().toString(), 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eZauberer §3für §e5.000 §3Coins gekauft!");
							
						} else {
							
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");
							
						}
						
					}
				}.runTaskAsynchronously(Main.getInstance());
				
			}
			
		}
		
	}

}
