/*
 * Builds and handles the Schneemann kit menu. The static method opens a nine-slot inventory whose
 * slot-7 button depends on the player's stored kit value, and onClick recognises that menu by its
 * title and each button by its display name. The two methods share only literal strings, so the
 * title and the button names must stay in step between them. Selecting calls ClearKits and then
 * stores 2 for the player's UUID string; buying checks for 25000 coins, deducts them and stores 1,
 * all inside tasks scheduled off the click handler.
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

public class Schneemann implements Listener {
	/**
	 * The plugin argument is not kept; the scheduled tasks in onClick reach the plugin through
	 * Main.getInstance() instead.
	 */
	public Schneemann(Main Main) {
		// Not In Use :^
	}
	
	/**
	 * Builds a nine-slot menu with the kit icon in slot 0, the description in 1, the action button
	 * in 7 and the back door in 8. A stored value of 1 (bought) or 2 (selected) gets the select
	 * button; any other value gets the purchase button.
	 */
	public static void SchneemannInventory(Player p) {
		// Both branches build the same icon, description and back door. Only the slot-7 display
		// name differs, and that name decides which branch of onClick a click on it reaches.
		if(KitsAPI.getSCHNEEMANN(p.getUniqueId().toString()) >= 1) {
			// This title is the only thing onClick uses to recognise the menu, so it must match
			// the string compared there, ignoring case.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Schneemann");

			ItemStack schneeman = new ItemStack(Material.SNOW_BALL, 1);
			ItemMeta schneemanm = schneeman.getItemMeta();
			schneemanm.setDisplayName("§aSchneemann");
			schneeman.setItemMeta(schneemanm);

			ItemStack beschreibung = new ItemStack(Material.BOOK);
			ItemMeta beschreibungm = beschreibung.getItemMeta();
			beschreibungm.setDisplayName("§aBeschreibung");
			ArrayList<String> beschreibungl = new ArrayList<String>();
			beschreibungl.add("§7Ausrüstung:");
			beschreibungl.add("§e3 Schneeblöcke");
			beschreibungl.add("§e1 Karotte");
			beschreibungl.add("§e5 Kohlestücke");
			beschreibungl.add("§e1 Eisenschaufel mit Haltbarkeit 10");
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
			
			inv.setItem(0, schneeman);
			inv.setItem(1, beschreibung);
			inv.setItem(7, auswaehlen);
			inv.setItem(8, zurueck);

			p.openInventory(inv);
		} else {
		Inventory inv = Bukkit.createInventory(null, 9, "§8Schneemann");

		ItemStack schneeman = new ItemStack(Material.SNOW_BALL, 1);
		ItemMeta schneemanm = schneeman.getItemMeta();
		schneemanm.setDisplayName("§aSchneemann");
		schneeman.setItemMeta(schneemanm);

		ItemStack beschreibung = new ItemStack(Material.BOOK);
		ItemMeta beschreibungm = beschreibung.getItemMeta();
		beschreibungm.setDisplayName("§aBeschreibung");
		ArrayList<String> beschreibungl = new ArrayList<String>();
		beschreibungl.add("§7Ausrüstung:");
		beschreibungl.add("§e3 Schneeblöcke");
		beschreibungl.add("§e1 Karotte");
		beschreibungl.add("§e5 Kohlestücke");
		beschreibungl.add("§e1 Eisenschaufel mit Haltbarkeit 10");
		beschreibungm.setLore(beschreibungl);
		beschreibung.setItemMeta(beschreibungm);

		ItemStack auswaehlen = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta auswaehlenm = auswaehlen.getItemMeta();
		// The name is spelled with "Kaufen" while onClick compares against "kaufen".
		// equalsIgnoreCase makes the two match, so comparing with equals would leave this button
		// without an effect.
		auswaehlenm.setDisplayName("§2Dieses Kit kannst du für §e25.000Coins Kaufen");
		auswaehlen.setItemMeta(auswaehlenm);

		ItemStack zurueck = new ItemStack(Material.IRON_DOOR);
		ItemMeta zurueckm = zurueck.getItemMeta();
		zurueckm.setDisplayName("§aZurück");
		zurueck.setItemMeta(zurueckm);
		
		inv.setItem(0, schneeman);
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
		// The comparison covers the whole title including the colour code. Any inventory with this
		// title in any letter case is handled as this menu.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Schneemann")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			// Of the named items, only the buttons cancel the click. An item with any other display
			// name is left to the normal click behaviour.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSchneemann")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			// The inventory closes on the calling thread. The task then calls ClearKits before
			// writing 2, so the 2 is the last value written for this player in this task.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				p.closeInventory();
				new BukkitRunnable() {
					public void run() {
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setSCHNEEMANN(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix+"§aDu hast das kit §eSchneemann §aausgewählt");
					}
				}.runTaskAsynchronously(Main.getInstance());;
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			// This matches the button built in the else branch of SchneemannInventory, which is
			// shown only when the stored value is below 1.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e25.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				// The outer task only reads the balance. When it is at least 25000, a second
				// asynchronous task does the deduction and the write, so the check and the change
				// run in separate tasks. Example: 30000 coins passes the check, and 25000 is then
				// removed before the value 1 is stored.
				new BukkitRunnable() {
					public void run() {
				if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 25000) {
					new BukkitRunnable() {
						public void run() {
					CoinsAPI.removeCoins(p.getUniqueId().toString(), 25000);
					KitsAPI.setSCHNEEMANN(p.getUniqueId().toString(), 1);
					p.sendMessage(ConfigManager.prefix+"§3Du hast das kit §eSchneemann §3für §e25.000 §3Coins gekauft!");
					}
					}.runTaskAsynchronously(Main.getInstance());
				} else {
					// With fewer than 25000 coins, for example 24999, nothing is stored; the
					// player hears the sound and gets the message from the outer task.
					p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
					p.sendMessage(ConfigManager.prefix+"§cDu hast nicht genügend Coins!");
				}
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
		}
	}	

}
