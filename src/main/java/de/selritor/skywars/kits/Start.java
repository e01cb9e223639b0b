/*
 * Builds and handles the starter kit menu. The static method opens a nine-slot inventory with a
 * select button, and onClick recognises that menu by its title and each button by its display
 * name. Unlike the paid kits there is no purchase path: the menu opens only for a stored value of
 * at least 1. Selecting calls ClearKits and then stores 2 for the player's UUID string in an
 * asynchronous task.
 */
package de.selritor.skywars.kits;

import de.selritor.skywars.Main;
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

public class Start implements Listener {
	/**
	 * The plugin argument is not kept; the scheduled task in onClick gets the plugin from
	 * Main.getInstance().
	 */
	public Start(Main Main) {
		// Not In Use :^
	}
	
	/**
	 * Opens the menu only when getSTART returns 1 or 2. For any other value nothing opens, and
	 * unlike the other kits there is no purchase button.
	 */
	public static void StartInventory(Player p) {
		// With a value of 0 the method returns without opening anything, so the caller gets no
		// feedback from here.
		if(KitsAPI.getSTART(p.getUniqueId().toString()) >= 1) {
			// The onClick title check compares against this string, ignoring case, so the two must
			// stay in step.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Starter-kit");

			ItemStack skywars = new ItemStack(Material.STONE_PICKAXE);
			ItemMeta skywarsm = skywars.getItemMeta();
			skywarsm.setDisplayName("§aStarter-kit");
			skywars.setItemMeta(skywarsm);

			ItemStack beschreibung = new ItemStack(Material.BOOK);
			ItemMeta beschreibungm = beschreibung.getItemMeta();
			beschreibungm.setDisplayName("§aBeschreibung");
			ArrayList<String> beschreibungl = new ArrayList<String>();
			beschreibungl.add("§7Ausrüstung:");
			beschreibungl.add("§e1 Steinspitzhacke");
			beschreibungl.add("§e1 Steinschwert");
			beschreibungl.add("§e1 Steinaxt");
			beschreibungm.setLore(beschreibungl);
			beschreibung.setItemMeta(beschreibungm);

			ItemStack auswaehlen = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta auswaehlenm = auswaehlen.getItemMeta();
			auswaehlenm.setDisplayName("§aAuswählen");
			auswaehlen.setItemMeta(auswaehlenm);

			ItemStack zurueck = new ItemStack(Material.IRON_DOOR);
			ItemMeta zurueckm = zurueck.getItemMeta();
			zurueckm.setDisplayName("§aZurück");
			zurueck.setItemMeta(zurueckm);
			
			inv.setItem(0, skywars);
			inv.setItem(1, beschreibung);
			inv.setItem(7, auswaehlen);
			inv.setItem(8, zurueck);

			p.openInventory(inv);
		}
	
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The cast runs for every click in any inventory, before the title check.
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Starter-kit")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			// The icon is named "§aStarter-kit" but is compared with "Starter-Kit".
			// equalsIgnoreCase makes them match, so the icon click is still cancelled.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aStarter-Kit")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			// The inventory closes right away. The task then runs ClearKits before writing 2, so
			// the 2 is the last value written for this player in this task.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				p.closeInventory();
				new BukkitRunnable() {
					public void run() {
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setSTART(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix+"§aDu hast das kit §eStarter-kit §aausgewählt");
					}
				}.runTaskAsynchronously(Main.getInstance());;
			}
			// Closes the menu after a sound; no other menu is opened from here.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
		}
	}	

}
