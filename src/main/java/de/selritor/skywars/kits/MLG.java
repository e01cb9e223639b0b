/*
 * Opens the nine-slot MLG kit menu for a player and acts on clicks in it. MLGInventory reads the
 * player's MLG value from KitsAPI and shows either a select button or a buy label for 30.000 coins
 * in slot 7. onClick tells the buttons apart by display name. Select clears the kits and writes 2.
 * Buy reads the balance from CoinsAPI in one asynchronous task, and only if at least 30000 coins
 * are there does it start a second task that takes the coins and writes 1. Back plays a sound and
 * closes the menu.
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
 * Listener for the "§8MLG" kit menu. The menu is identified solely by its title, so the title
 * created in MLGInventory and the one compared in onClick must match apart from letter case.
 */
public class MLG implements Listener {
	
	
	public MLG(Main main) {
	}

	/**
	 * Opens the nine-slot MLG menu. A stored value of 1 or 2 makes slot 7 a select button; any
	 * other value shows the 30.000-coin price. Slots 0, 1 and 8 are the same in both views. The lore
	 * lists the kit's equipment only as text.
	 */
	public static void MLGInventory(Player p) {
		// Any value of 1 or more, meaning bought (1) or selected (2), shows the select view;
		// anything lower shows the buy view.
		if (KitsAPI.getMLG(p.getUniqueId().toString()) >= 1) {
		Inventory inv = Bukkit.createInventory(null, 9, "§8MLG");
		
		// The water bucket in slot 0 only names the kit; clicking it is cancelled with no other
		// effect.
		ItemStack MLG = new ItemStack(Material.WATER_BUCKET,1);
		ItemMeta MLGMeta = MLG.getItemMeta();
		MLGMeta.setDisplayName("§aMLG");
		MLG.setItemMeta(MLGMeta);
		
		ItemStack Beschreibung = new ItemStack(Material.BOOK);
		ItemMeta Beschr = Beschreibung.getItemMeta();
		Beschr.setDisplayName("§aBeschreibung");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("§7Ausrüstung:");
		lore.add("§e64 Holzblöcke");
		lore.add("§e12 TNT");
		lore.add("§e2 Wassereimer");
		lore.add("§e1 Boot");
		lore.add("§e8 Spinnenweben");
		Beschr.setLore(lore);
		Beschreibung.setItemMeta(Beschr);
		
		ItemStack Auswählen = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta Ausw = Auswählen.getItemMeta();
		Ausw.setDisplayName("§aAuswählen");
		Auswählen.setItemMeta(Ausw);
		
		ItemStack zurück = new ItemStack(Material.IRON_DOOR);
		ItemMeta zurückMeta = zurück.getItemMeta();
		zurückMeta.setDisplayName("§aZurück");
		zurück.setItemMeta(zurückMeta);
		
		inv.setItem(0, MLG);
		inv.setItem(1, Beschreibung);
		inv.setItem(7, Auswählen);
		inv.setItem(8, zurück);
		p.openInventory(inv);
		}else {
			Inventory inv = Bukkit.createInventory(null, 9, "§8MLG");
			
			ItemStack MLG = new ItemStack(Material.WATER_BUCKET,1);
			ItemMeta MLGMeta = MLG.getItemMeta();
			MLGMeta.setDisplayName("§aMLG");
			MLG.setItemMeta(MLGMeta);
			
			ItemStack Beschreibung = new ItemStack(Material.BOOK);
			ItemMeta Beschr = Beschreibung.getItemMeta();
			Beschr.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Ausrüstung:");
			lore.add("§e64 Holzblöcke");
			lore.add("§e12 TNT");
			lore.add("§e2 Wassereimer");
			lore.add("§e1 Boot");
			lore.add("§e8 Spinnenweben");
			Beschr.setLore(lore);
			Beschreibung.setItemMeta(Beschr);
			
			ItemStack Auswählen = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta Ausw = Auswählen.getItemMeta();
			// The label uses "Kaufen" while onClick compares with "kaufen"; the match works only
			// because that check ignores letter case.
			Ausw.setDisplayName("§2Dieses Kit kannst du für §e30.000Coins Kaufen");
			Auswählen.setItemMeta(Ausw);
			
			ItemStack zurück = new ItemStack(Material.IRON_DOOR);
			ItemMeta zurückMeta = zurück.getItemMeta();
			zurückMeta.setDisplayName("§aZurück");
			zurück.setItemMeta(zurückMeta);
			
			inv.setItem(0, MLG);
			inv.setItem(1, Beschreibung);
			inv.setItem(7, Auswählen);
			inv.setItem(8, zurück);
			p.openInventory(inv);

		}
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		// getInventory returns this menu even when the player clicks their own lower inventory
		// while it is open, so those clicks pass this check too.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8MLG")) {
			// Empty slots and items without a display name have nothing to match; the click is
			// cancelled so nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()
					|| !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aMLG")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			// Reachable only from the select view, which MLGInventory chose from the value stored
			// when it opened the menu.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				p.closeInventory();
				
				new BukkitRunnable() {

					@Override
					public void run() {
						
						// Clearing comes before setMLG, so the final value this task writes for
						// MLG is 2.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setMLG(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eMLG §aausgewählt");
					}
					
				}.runTaskAsynchronously(Main.getInstance());

				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				// The back sound uses pitch 300, the failure sound below uses 300 as well, and
				// both use volume 1.
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 300);
				p.closeInventory();

			}
			// This text must equal the slot-7 label from MLGInventory apart from letter case, or a
			// click on the buy label would match no branch.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e30.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				new BukkitRunnable() {

					@Override
					public void run() {
					
						String uuid = p.getUniqueId().toString();
						
						// For example, 30000 coins pass 30000 >= 30000 and the inner task leaves
						// 0; 29999 fails and nothing is changed.
						if(CoinsAPI.getCoins(uuid) >= 30000) {
							
							
							// The debit and the write of 1 run in a separate asynchronous task
							// scheduled here, after the balance has been read in the outer task.
							new BukkitRunnable() {

								@Override
								public void run() {
						
									CoinsAPI.removeCoins(uuid, 30000);
									// Storing 1 means bought but not chosen; the next MLGInventory
									// call opens the select view, and a click there stores 2.
									KitsAPI.setMLG(uuid, 1);
									p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eMLG §3für §e30.000 §3Coins gekauft!");

									
								}
								
							}.runTaskAsynchronously(Main.getInstance());
							
							
							
						}else {
							// When coins are short, only the sound and message are sent; the
							// balance and the MLG value are left unchanged.
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 300);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");

						}
						
					}
					
				}.runTaskAsynchronously(Main.getInstance());
				
			}
		}
	}
}
