/*
 * Shows a one-row menu for the Grillmeister kit and handles clicks in it. GrillmeisterInventory
 * looks up the player's kit value through KitsAPI and opens a select layout or a 5,000-coin
 * purchase layout under one title. onClick recognises the menu only by that title and acts on the
 * clicked item's display name. Selecting calls ClearKits and then stores 2, and buying deducts the
 * coins and stores 1, both in tasks run off the main thread. The names set in the builder and the
 * strings compared in the handler must stay in step.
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
 * An instance must be registered as a listener for onClick to receive clicks; the static menu
 * builder works without one.
 */
public class Grillmeister implements Listener {
	
	public Grillmeister(Main main) {

	}

	/**
	 * Shows the select button when getGRILLMEISTER returns 1 (bought) or 2 (selected). Otherwise it
	 * offers the kit for 5,000 coins. The slots are 0 for the icon, 1 for the description, 7 for the
	 * action and 8 for back.
	 */
	public static void GrillmeisterInventory(Player p) {
		 // The two branches share every slot except slot 7; for a value of 0 or below its name is
		 // the purchase offer, which the click handler uses as the key for buying.
		 if(KitsAPI.getGRILLMEISTER(p.getUniqueId().toString()) >= 1) {
			// This title is the only thing onClick uses to tell this menu apart from others, so
			// both places must change together.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Grillmeister");

			ItemStack kit = new ItemStack(Material.COOKED_BEEF);
			ItemMeta meta = kit.getItemMeta();
			meta.setDisplayName("§aGrillmeister");
			kit.setItemMeta(meta);
			
			ItemStack book = new ItemStack(Material.BOOK);
			ItemMeta book2 = book.getItemMeta();
			book2.setDisplayName("§aBeschreibung");
			ArrayList<String> lore  = new ArrayList<>();
			lore.add("§7Ausrüstung:");
			lore.add("§e32 Gebratenes Fleisch");
			lore.add("§e32 Gebratene Hänchen");
			lore.add("§e12 Öffen");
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
				Inventory inv = Bukkit.createInventory(null, 9, "§8Grillmeister");

				ItemStack kit = new ItemStack(Material.COOKED_BEEF);
				ItemMeta meta = kit.getItemMeta();
				meta.setDisplayName("§aGrillmeister");
				kit.setItemMeta(meta);
				
				ItemStack book = new ItemStack(Material.BOOK);
				ItemMeta book2 = book.getItemMeta();
				book2.setDisplayName("§aBeschreibung");
				ArrayList<String> lore  = new ArrayList<>();
				lore.add("§7Ausrüstung:");
				lore.add("§e32 Gebratenes Fleisch");
				lore.add("§e32 Gebratene Hänchen");
				lore.add("§e12 Öffen");
				book2.setLore(lore);
				book.setItemMeta(book2);
				
				ItemStack useKit = new ItemStack(Material.FLINT_AND_STEEL);
				ItemMeta use = useKit.getItemMeta();
				// The handler's string ends in lowercase "kaufen", which equalsIgnoreCase treats
				// as equal to this name.
				use.setDisplayName("§2Dieses Kit kannst du für §e5.000Coins Kaufen");	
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
		// The title belongs to the top inventory, so clicks in the player's own inventory below
		// the menu reach these checks too; named items there that match no button are not
		// cancelled.
		if(event.getInventory().getTitle().equalsIgnoreCase("§8Grillmeister")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
				event.setCancelled(true);
				return;
			}
			// Each button has a different name, so a click triggers at most one branch; the icon
			// and the description only cancel the click.
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGrillmeister")) {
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
						// ClearKits runs first and the selected value 2 is written after it, so
						// that call cannot override the new choice.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setGRILLMEISTER(p.getUniqueId().toString(), 2);					
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eGrillmeister §aausgewählt");		
					}
				}.runTaskAsynchronously(Main.getInstance());
				
			}
				
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				event.setCancelled(true);
				// Back plays a sound and closes the menu without opening another one.
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e5.000Coins kaufen")) {
				event.setCancelled(true);
				p.closeInventory();
				new  BukkitRunnable() {
					
					@Override
					public void run() {
						// With >=, exactly 5,000 coins buys the kit and leaves 0, and 7,000 leaves
						// 2,000. The stored 1 means bought but not selected, so the next opening
						// shows the select button.
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 5000) {
							CoinsAPI.removeCoins(p.getUniqueId().toString(), 5000);
							KitsAPI.setGRILLMEISTER(p.getUniqueId().toString(), 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eGrillmeister §3für §e5.000 §3Coins gekauft!");
						}else {
							// Nothing is deducted or stored on a failed check; the menu is already
							// closed, so only a sound and a message follow.
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");
						}
						
					}
				}.runTaskAsynchronously(Main.getInstance());
				
			}
			
			
			
			
			
		}
		
	}
	

}
