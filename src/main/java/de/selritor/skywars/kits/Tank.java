/*
 * Builds and handles the Tank kit menu. The static method opens a nine-slot inventory whose slot-7
 * button is either select or purchase, depending on the player's stored kit value. onClick
 * recognises that menu by its title and each button by its display name; the two methods share
 * only these literal strings. Selecting calls ClearKits and then stores 2, while buying checks for
 * 10000 coins, deducts them and stores 1, each inside one asynchronous task.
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

public class Tank implements Listener {
	/**
	 * The plugin argument is not kept; the scheduled tasks get the plugin from Main.getInstance().
	 */
	public Tank(Main Main) {
		// Not In Use :^
	}
	
	/**
	 * Opens the Tank menu. The layout is the same as the starter menu's:
	 * icon in slot 0, description in 1, action in 7, back in 8. A stored value of 1 (bought) or 2
	 * (selected) shows the select button; any other value shows the purchase button.
	 */
	public static void TankInventory(Player p) {
		// Example: a stored 0 takes the else branch and shows the 10.000-coin button, while 1 or 2
		// shows "Auswählen". The rest of the layout is the same in both branches.
		if(KitsAPI.getTANK(p.getUniqueId().toString()) >= 1) {
			// This title must match the string compared in onClick, ignoring case, or no click in
			// this menu is handled.
			Inventory inv = Bukkit.createInventory(null, 9, "§8Tank");

			ItemStack tank = new ItemStack(Material.IRON_CHESTPLATE);
			ItemMeta tankm = tank.getItemMeta();
			tankm.setDisplayName("§aTank");
			tank.setItemMeta(tankm);

			ItemStack beschreibung = new ItemStack(Material.BOOK);
			ItemMeta beschreibungm = beschreibung.getItemMeta();
			beschreibungm.setDisplayName("§aBeschreibung");
			ArrayList<String> beschreibungl = new ArrayList<String>();
			beschreibungl.add("§7Ausrüstung:");
			beschreibungl.add("§e1 Diamant Helm");
			beschreibungl.add("§e1 Eisen Chestplate");
			beschreibungl.add("§e1 Diamant Hose");
			beschreibungl.add("§e1 Diamant Schuhe");
			beschreibungl.add("§e1 Feuer Resistenz Trank");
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
			
			inv.setItem(0, tank);
			inv.setItem(1, beschreibung);
			inv.setItem(7, auswaehlen);
			inv.setItem(8, zurueck);

			p.openInventory(inv);
		} else {
		Inventory inv = Bukkit.createInventory(null, 9, "§8Tank");

		ItemStack tank = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta tankm = tank.getItemMeta();
		tankm.setDisplayName("§aTank");
		tank.setItemMeta(tankm);

		ItemStack beschreibung = new ItemStack(Material.BOOK);
		ItemMeta beschreibungm = beschreibung.getItemMeta();
		beschreibungm.setDisplayName("§aBeschreibung");
		ArrayList<String> beschreibungl = new ArrayList<String>();
		beschreibungl.add("§7Ausrüstung:");
		beschreibungl.add("§e1 Diamant Helm");
		beschreibungl.add("§e1 Eisen Chestplate");
		beschreibungl.add("§e1 Diamant Hose");
		beschreibungl.add("§e1 Diamant Schuhe");
		beschreibungl.add("§e1 Feuer Resistenz Trank");
		beschreibungm.setLore(beschreibungl);
		beschreibung.setItemMeta(beschreibungm);

		ItemStack auswaehlen = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta auswaehlenm = auswaehlen.getItemMeta();
		// This text must match the purchase comparison in onClick, ignoring case, or the purchase
		// branch is never reached.
		auswaehlenm.setDisplayName("§2Dieses Kit kannst du für §e10.000Coins kaufen");
		auswaehlen.setItemMeta(auswaehlenm);

		ItemStack zurueck = new ItemStack(Material.IRON_DOOR);
		ItemMeta zurueckm = zurueck.getItemMeta();
		zurueckm.setDisplayName("§aZurück");
		zurueck.setItemMeta(zurueckm);
		
		inv.setItem(0, tank);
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
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Tank")) {
			// Empty slots and unnamed items have nothing to compare; the click is cancelled so
			// nothing is moved into the menu and lost with it
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			// Of the named items, only the buttons cancel the click. Items with other display names
			// keep the normal click behaviour.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTank")) {
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			// The menu closes first. The task then calls ClearKits before writing 2, so the 2 is
			// the last value written for this player in this task.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				p.closeInventory();
				new BukkitRunnable() {
					public void run() {
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setTANK(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix+"§aDu hast das kit §eTank §aausgewählt");
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
			// Closes the menu after a sound; no other menu is opened from here.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			// Unlike the Schneemann menu, one asynchronous task does the check, the deduction and
			// the write. Example: 12000 coins passes the check, 10000 is removed and 1 is stored;
			// 9999 coins only plays the sound and sends the message.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e10.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();
				new BukkitRunnable() {
					public void run() {
				if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= 10000) {
					CoinsAPI.removeCoins(p.getUniqueId().toString(), 10000);
					KitsAPI.setTANK(p.getUniqueId().toString(), 1);
					p.sendMessage(ConfigManager.prefix+"§3Du hast das kit §eTank §3für §e10.000 §3Coins gekauft!");
				} else {
					p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
					p.sendMessage(ConfigManager.prefix+"§cDu hast nicht genügend Coins!");
				}
					}
				}.runTaskAsynchronously(Main.getInstance());
			}
		}
	}	

}
