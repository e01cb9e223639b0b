/*
 * Shows a player a nine-slot chest menu for the Maurer kit and handles clicks in it.
 * MaurerInventory reads the player's stored kit value through KitsAPI and puts either a select or
 * a buy button in slot 7, next to a kit icon, a description book and a back door. onClick
 * recognises the menu by its title and each button by its exact display name, so those strings
 * must stay identical in both methods. Buying and selecting run as asynchronous tasks that update
 * KitsAPI and CoinsAPI and send the player a message.
 */
package de.selritor.skywars.kits;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.CoinsAPI;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.KitsAPI;

import java.util.ArrayList;
import java.util.List;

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

public class Maurer implements Listener {

	/**
	 * The Main argument is not kept; the scheduled tasks fetch the plugin through
	 * Main.getInstance() instead.
	 */
	public Maurer(Main main) {

	}

	/**
	 * Both branches build the same menu and differ only in the display name of slot 7, which
	 * decides which click branch in onClick fires for that slot.
	 */
	public static void MaurerInventory(Player player) {
	
		
		// A value of 1 (bought) or 2 (selected) shows the select button; any other value shows the
		// buy button instead.
		if (KitsAPI.getMAURER(player.getUniqueId().toString()) >= 1) {
			
			
		Inventory inventory = Bukkit.createInventory(null, 9, "§8Maurer");
		ItemStack kit = new ItemStack(Material.BRICK);
		ItemMeta kit_meta = kit.getItemMeta();
		kit_meta.setDisplayName("§aMaurer");
		kit.setItemMeta(kit_meta);
		ItemStack info = new ItemStack(Material.BOOK);
		ItemMeta info_meta = info.getItemMeta();
		info_meta.setDisplayName("§aBeschreibung");
		List<String> info_lore = new ArrayList<String>();
		info_lore.add("§7Ausrüstung:");
		info_lore.add("§e3x64 Ziegelsteine");
		info_lore.add("§e1 Goldhelm mit Protection 2 und Haltbarkeit 10");
		info_meta.setLore(info_lore);
		info.setItemMeta(info_meta);
		ItemStack buy = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta buy_meta = buy.getItemMeta();
		buy_meta.setDisplayName("§aAuswählen");
		buy.setItemMeta(buy_meta);
		ItemStack back = new ItemStack(Material.IRON_DOOR);
		ItemMeta back_meta = back.getItemMeta();
		back_meta.setDisplayName("§aZurück");
		back.setItemMeta(back_meta);
		inventory.setItem(0, kit);
		inventory.setItem(1, info);
		inventory.setItem(7, buy);
		inventory.setItem(8, back);
		player.openInventory(inventory);
		} else {
			
			Inventory inventory = Bukkit.createInventory(null, 9, "§8Maurer");
			ItemStack kit = new ItemStack(Material.BRICK);
			ItemMeta kit_meta = kit.getItemMeta();
			kit_meta.setDisplayName("§aMaurer");
			kit.setItemMeta(kit_meta);
			ItemStack info = new ItemStack(Material.BOOK);
			ItemMeta info_meta = info.getItemMeta();
			info_meta.setDisplayName("§aBeschreibung");
			List<String> info_lore = new ArrayList<String>();
			info_lore.add("§7Ausrüstung:");
			info_lore.add("§e3x64 Ziegelsteine");
			info_lore.add("§e1 Goldhelm mit Protection 2 und Haltbarkeit 10");
			info_meta.setLore(info_lore);
			info.setItemMeta(info_meta);
			ItemStack buy = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta buy_meta = buy.getItemMeta();
			// This text is compared exactly in onClick, so changing the price shown here needs the
			// same change there and in the 5000 check of the purchase task.
			buy_meta.setDisplayName("§2Dieses Kit kannst du für §e5.000Coins kaufen");
			buy.setItemMeta(buy_meta);
			ItemStack back = new ItemStack(Material.IRON_DOOR);
			ItemMeta back_meta = back.getItemMeta();
			back_meta.setDisplayName("§aZurück");
			back.setItemMeta(back_meta);
			inventory.setItem(0, kit);
			inventory.setItem(1, info);
			inventory.setItem(7, buy);
			inventory.setItem(8, back);
			player.openInventory(inventory);
			
			
			
		}
	
}
	
	
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		// The title is the only link between this event and the menu from MaurerInventory; any
		// inventory whose title matches, ignoring case, is handled as this menu.
		if (e.getInventory().getTitle().equalsIgnoreCase("§8Maurer")) {
			
			// empty slots and unnamed items carry no display name to compare; the click is cancelled
			// so nothing is moved into the menu and lost with it
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()
					|| !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			
			// Icon and description clicks are only cancelled, so these items stay in place and
			// nothing else happens.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aMaurer")) {
				e.setCancelled(true);
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
		    		p.closeInventory();
						
					new BukkitRunnable() {
						@Override
						public void run() {
						
							// Ownership is read again when the task runs, because the stored value
							// may have changed since the menu was opened; without the kit nothing
							// is written.
							if (KitsAPI.getMAURER(p.getUniqueId().toString()) < 1) {
								return;
							}
							KitsAPI.ClearKits(p.getUniqueId().toString());
							// Writing 2 after ClearKits means the clear cannot overwrite the new
							// selection.
							KitsAPI.setMAURER(p.getUniqueId().toString(), 2);
							p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eMaurer §aausgewählt");
								
						}
					}.runTaskAsynchronously(Main.getInstance());
				
				
			}
			
			// Going back only closes the menu with a sound; no other menu is opened here.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
			
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e5.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				
				new BukkitRunnable() {
					@Override
					public void run() {
						// Coins are read when the task runs, not when the menu opened: with
						// exactly 5000 the check passes and the balance drops to 0, while 4999
						// takes the else branch and nothing is removed.
						if (CoinsAPI.getCoins(p.getUniqueId().toString()) >= 5000) {
							CoinsAPI.removeCoins(p.getUniqueId().toString(), 5000);
							// The kit is stored as bought (1), not selected, so the player must
							// reopen the menu and press the select button to use it.
							KitsAPI.setMAURER(p.getUniqueId().toString(), 1);
							p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eMaurer §3für §e5.000 §3Coins gekauft!");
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
