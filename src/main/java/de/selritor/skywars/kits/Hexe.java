/*
 * Builds the nine-slot Hexe kit menu for one player and handles clicks inside it. HexeInventory
 * reads the player's stored Hexe value through KitsAPI and fills slot 7 with either a select
 * button or a 10.000-coin buy label. onClick finds the menu again only by its title, and finds
 * each button only by its display name, so these strings must match the ones HexeInventory sets,
 * apart from letter case. Selecting clears the kits and writes 2. Buying takes 10000 coins through
 * CoinsAPI and writes 1. Both writes run in asynchronous tasks after the menu has been closed.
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
 * Bukkit calls onClick only on an instance that has been registered as a listener; HexeInventory
 * is static and needs no instance.
 */
public class Hexe implements Listener {
	
	
	public Hexe(Main main) {
	}

	/**
	 * Opens the nine-slot kit menu. A stored value of 1 or 2 makes slot 7 a select button; any
	 * other value puts the 10.000-coin price label there instead. Slots 0, 1 and 8 are the same in both
	 * views.
	 */
	public static void HexeInventory(Player p) {
		// The check is >= 1, so both the bought value 1 and the selected value 2 open the select
		// view; any value below 1 opens the buy view.
		if (KitsAPI.getHEXE(p.getUniqueId().toString()) >= 1) {
		Inventory inv = Bukkit.createInventory(null, 9, "§8Hexe");
		
		ItemStack Hexe = new ItemStack(Material.POTION, 1, (short)16428);
		ItemMeta Hex = Hexe.getItemMeta();
		Hex.setDisplayName("§aHexe");
		Hexe.setItemMeta(Hex);
		
		ItemStack Beschreibung = new ItemStack(Material.BOOK);
		ItemMeta Beschr = Beschreibung.getItemMeta();
		Beschr.setDisplayName("§aBeschreibung");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("§7Ausrüstung:");
		lore.add("§e1 Gift Trank");
		lore.add("§e1 Regenerations Trank");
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
		
		inv.setItem(0, Hexe);
		inv.setItem(1, Beschreibung);
		// onClick tells select from buy only by the display name of this slot-7 item, not by the
		// slot number.
		inv.setItem(7, Auswählen);
		inv.setItem(8, zurück);
		p.openInventory(inv);
		}else {
			Inventory inv = Bukkit.createInventory(null, 9, "§8Hexe");
			
			ItemStack Hexe = new ItemStack(Material.POTION, 1, (short)16428);
			ItemMeta Hex = Hexe.getItemMeta();
			Hex.setDisplayName("§aHexe");
			Hexe.setItemMeta(Hex);
			
			ItemStack Beschreibung = new ItemStack(Material.BOOK);
			ItemMeta Beschr = Beschreibung.getItemMeta();
			Beschr.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Ausrüstung:");
			lore.add("§e1 Gift Trank");
			lore.add("§e1 Regenerations Trank");
			Beschr.setLore(lore);
			Beschreibung.setItemMeta(Beschr);
			
			ItemStack Auswählen = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta Ausw = Auswählen.getItemMeta();
			// The label uses "Kaufen" here, while onClick compares against "kaufen"; only the
			// case-insensitive check lets a click on this item reach the purchase branch.
			Ausw.setDisplayName("§2Dieses Kit kannst du für §e10.000Coins Kaufen");
			Auswählen.setItemMeta(Ausw);
			
			ItemStack zurück = new ItemStack(Material.IRON_DOOR);
			ItemMeta zurückMeta = zurück.getItemMeta();
			zurückMeta.setDisplayName("§aZurück");
			zurück.setItemMeta(zurückMeta);
			
			inv.setItem(0, Hexe);
			inv.setItem(1, Beschreibung);
			inv.setItem(7, Auswählen);
			inv.setItem(8, zurück);
			p.openInventory(inv);
		}
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		// getInventory returns the menu even when the click lands in the player's own lower
		// inventory, so those clicks are filtered by the checks below as well.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Hexe")) {
			// Empty slots and items without a display name have nothing to match; the click is
			// cancelled so nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()
					|| !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aHexe")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			// This branch is reachable only if the menu was built in the select view, which
			// depended on the Hexe value when the menu was opened.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				p.closeInventory();
				
				// The menu closes at once on the event's thread; the kit change and the message
				// follow later, when the scheduler runs this task.
				new BukkitRunnable() {

					@Override
					public void run() {
						
						// ClearKits runs before setHEXE, so 2 is the last value this task writes
						// for the Hexe kit.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setHEXE(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eHexe §aausgewählt");
						
						
						
					}
					
				}.runTaskAsynchronously(Main.getInstance());

				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();

			}
			// For example, a balance of 10000 passes 10000 >= 10000 and drops to 0. A balance of
			// 9999 fails, so the player hears the blaze sound and gets the not-enough-coins
			// message, and nothing is stored.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e10.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				new BukkitRunnable() {

					@Override
					public void run() {
						
						String uuid = p.getUniqueId().toString();
						
						if(CoinsAPI.getCoins(uuid) >= 10000) {
							CoinsAPI.removeCoins(uuid, 10000);
							// Storing 1 makes the next HexeInventory call open the select view,
							// but the kit is only chosen once the player clicks select, which
							// stores 2.
							KitsAPI.setHEXE(uuid, 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eHexe §3für §e10.000 §3Coins gekauft!");
						}else {
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");

						}
						
					}
					
				}.runTaskAsynchronously(Main.getInstance());
				
			}
		}
	}
}
