/*
 * Shows a one-row menu for the Geizhalz kit and handles clicks in it. GeizhalzInventory reads the
 * player's kit value through KitsAPI and opens a select or a purchase layout under one title.
 * onClick identifies the menu by that title alone and dispatches on the clicked item's display
 * name. Selecting calls ClearKits and then stores 2. Buying checks for 25,000 coins in one
 * asynchronous task, then deducts them and stores 1 in a second task started from the first. The
 * title and button names here must stay equal to the strings compared in onClick.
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
 * onClick handles clicks only after an instance is registered as a listener; GeizhalzInventory is
 * static and can be called without one.
 */
public class Geizhalz implements Listener {
	

	public Geizhalz(Main main) {

	}

	/**
	 * Builds the same 9-slot layout as the other kits, with the action in slot 7 and the back door
	 * in slot 8. The select button appears when getGEIZHALZ returns 1 (bought) or 2 (selected).
	 * Every other value shows the 25,000-coin offer.
	 */
	public static void GeizhalzInventory(Player p) {
		// Only slot 7's name differs between the branches: the offer name shown for values of 0 or
		// below is what the click handler matches to start the purchase.
		if(KitsAPI.getGEIZHALZ(p.getUniqueId().toString()) >= 1) {
			// onClick finds this menu by this exact title, case-insensitively, so changing it here
			// without changing the comparison there breaks every button.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Geizhalz");

			ItemStack kit = new ItemStack(Material.GOLDEN_APPLE,1);
			ItemMeta meta = kit.getItemMeta();
			meta.setDisplayName("§aGeizhalz");
			kit.setItemMeta(meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book2 = book.getItemMeta();
			book2.setDisplayName("§aBeschreibung");
			ArrayList<String> lore  = new ArrayList<>();
			lore.add("§7Ausrüstung:");
			lore.add("§e64 Goldblöcke");
			lore.add("§e1 goldener Apfel");
			lore.add("§e1 goldene Spitzhacke");
			lore.add("§e1 Verzauberter Gold Brustpanzer");
			lore.add("§e1 Verzauberte Gold Schuhe");
			lore.add("§e1 goldene Karotte");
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
			Inventory inv = Bukkit.createInventory(null, 9, "§8Geizhalz");

			ItemStack kit = new ItemStack(Material.GOLDEN_APPLE,1);
			ItemMeta meta = kit.getItemMeta();
			meta.setDisplayName("§aGeizhalz");
			kit.setItemMeta(meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book2 = book.getItemMeta();
			book2.setDisplayName("§aBeschreibung");
			ArrayList<String> lore  = new ArrayList<>();
			lore.add("§7Ausrüstung:");
			lore.add("§e64 Goldblöcke");
			lore.add("§e1 goldener Apfel");
			lore.add("§e1 goldene Spitzhacke");
			lore.add("§e1 Verzauberter Gold Brustpanzer");
			lore.add("§e1 Verzauberte Gold Schuhe");
			lore.add("§e1 goldene Karotte");
			book2.setLore(lore);
			book.setItemMeta(book2);
			
			ItemStack useKit = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta use = useKit.getItemMeta();
			// The handler's comparison uses lowercase "kaufen" but equalsIgnoreCase, so this name
			// still matches.
			use.setDisplayName("§2Dieses Kit kannst du für §e25.000Coins Kaufen");	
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
		// The title check is against the top inventory, so a click in the player's own inventory
		// while this menu is open lands here too; named items there that match no button are left
		// movable.
		if(event.getInventory().getTitle().equalsIgnoreCase("§8Geizhalz")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
				event.setCancelled(true);
				return;
			}
			// The button names are all distinct, so at most one branch below acts per click; the
			// icon and the description only cancel the click.
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGeizhalz")) {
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
						// Writing 2 after ClearKits keeps that call from overriding the new
						// choice.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setGEIZHALZ(p.getUniqueId().toString(), 2);					
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eGeilzhalz §aausgewählt");			
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
				
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				event.setCancelled(true);
				// Back plays a sound and closes the menu without opening another one.
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e25.000Coins kaufen")) {
				event.setCancelled(true);
				p.closeInventory();
				new  BukkitRunnable() {
					
					@Override
					public void run() {
						// With >=, exactly 25,000 coins is enough and leaves 0, and 30,000 leaves
						// 5,000; the balance is read here, but the deduction and the stored 1
						// happen later in the nested task.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 25000) {
							new  BukkitRunnable() {
								
								@Override
								public void run() {
									// Storing 1 marks the kit as bought but not selected, so the
									// next opening of the menu shows the select button instead of
									// the offer.
									CoinsAPI.removeCoins(p.getUniqueId().toString(), 25000);
									KitsAPI.setGEIZHALZ(p.getUniqueId().toString(), 1);
									p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eGeilzhalz §3für §e25.000 §3Coins gekauft!");
								}
							}.runTaskAsynchronously(Main.getInstance());
						}else {
							// The menu was already closed when the click was handled, so a failed
							// purchase only gives a sound and a message, with nothing deducted.
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");
						}		
					}
				}.runTaskAsynchronously(Main.getInstance());	
			}
		}	
	}
}
