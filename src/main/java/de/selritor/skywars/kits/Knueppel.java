/*
 * Builds the nine-slot Knüppel kit menu for one player and turns clicks in it into kit changes.
 * KnueppelInventory picks a select view or a 25.000-coin buy view from the player's stored Knüppel
 * value in KitsAPI. onClick matches the clicked item by its display name. Selecting clears the
 * kits and stores 2. Buying checks the balance in one asynchronous task and, only if the balance
 * is high enough, schedules a second task that removes 25000 coins and stores 1.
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
 * Listener for the "§8Knüppel" kit menu. The menu is recognised only by its title, so the title
 * set in KnueppelInventory and the one checked in onClick must stay the same apart from letter case.
 */
public class Knueppel implements Listener {

	public Knueppel(Main main) {
	}

	/**
	 * Opens the nine-slot Knüppel menu. A stored value of 1 or 2 makes slot 7 a select button;
	 * any other value puts the 25.000-coin price label there. Slots 0, 1 and 8 are the same in both
	 * views.
	 */
	public static void KnueppelInventory(Player p) {
		// Both 1 (bought) and 2 (selected) pass >= 1 and open the select view; 0 or any lower
		// value opens the buy view.
		if (KitsAPI.getKNÜPPEL(p.getUniqueId().toString()) >= 1) {
			Inventory inv = Bukkit.createInventory(null, 9, "§8Knüppel");

			// The stick in slot 0 only shows the kit; a click on it is cancelled and does nothing
			// else.
			ItemStack Knueppel = new ItemStack(Material.STICK);
			ItemMeta KnueppelMeta = Knueppel.getItemMeta();
			KnueppelMeta.setDisplayName("§aKnüppel");
			Knueppel.setItemMeta(KnueppelMeta);

			ItemStack Beschreibung = new ItemStack(Material.BOOK);
			ItemMeta Beschr = Beschreibung.getItemMeta();
			Beschr.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Ausrüstung:");
			lore.add("§e1 Knüppel");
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

			inv.setItem(0, Knueppel);
			inv.setItem(1, Beschreibung);
			inv.setItem(7, Auswählen);
			inv.setItem(8, zurück);
			p.openInventory(inv);
		} else {
			Inventory inv = Bukkit.createInventory(null, 9, "§8Knüppel");

			ItemStack Knueppel = new ItemStack(Material.STICK);
			ItemMeta KnueppelMeta = Knueppel.getItemMeta();
			KnueppelMeta.setDisplayName("§aKnüppel");
			Knueppel.setItemMeta(KnueppelMeta);

			ItemStack Beschreibung = new ItemStack(Material.BOOK);
			ItemMeta Beschr = Beschreibung.getItemMeta();
			Beschr.setDisplayName("§aBeschreibung");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Ausrüstung:");
			lore.add("§e1 Knüppel");
			Beschr.setLore(lore);
			Beschreibung.setItemMeta(Beschr);

			ItemStack Auswählen = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta Ausw = Auswählen.getItemMeta();
			// The label is written with "Kaufen", but onClick compares with "kaufen"; the purchase
			// branch is reached only because equalsIgnoreCase ignores the difference.
			Ausw.setDisplayName("§2Dieses Kit kannst du für §e25.000Coins Kaufen");
			Auswählen.setItemMeta(Ausw);

			ItemStack zurück = new ItemStack(Material.IRON_DOOR);
			ItemMeta zurückMeta = zurück.getItemMeta();
			zurückMeta.setDisplayName("§aZurück");
			zurück.setItemMeta(zurückMeta);

			inv.setItem(0, Knueppel);
			inv.setItem(1, Beschreibung);
			inv.setItem(7, Auswählen);
			inv.setItem(8, zurück);
			p.openInventory(inv);
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// getInventory gives the menu even for clicks in the player's own lower inventory while
		// the menu is open, so those clicks also pass this check.
		if (e.getInventory().getTitle().equalsIgnoreCase("§8Knüppel")) {
			// Empty slots and items without a display name have nothing to match; the click is
			// cancelled so nothing is moved into the menu and lost with it
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()
					|| !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				e.setCancelled(true);
				return;
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKnüppel")) {
				e.setCancelled(true);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
				e.setCancelled(true);
			}
			// The kit can only be chosen here when the menu was opened in the select view, that
			// is, when the value was at least 1 at that moment.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen")) {
				e.setCancelled(true);
				p.closeInventory();

				new BukkitRunnable() {

					@Override
					public void run() {

						// Kits are cleared first, so 2 is the last write this task makes for the
						// Knüppel kit.
						KitsAPI.ClearKits(p.getUniqueId().toString());
						KitsAPI.setKNÜPPEL(p.getUniqueId().toString(), 2);
						p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eKnüppel §aausgewählt");

					}

				}.runTaskAsynchronously(Main.getInstance());

			}
			// The back button only plays a sound and closes the menu; no other menu is opened
			// here.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1, 100);
				p.closeInventory();
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase("§2Dieses Kit kannst du für §e25.000Coins kaufen")) {
				e.setCancelled(true);
				p.closeInventory();

				new BukkitRunnable() {

					@Override
					public void run() {

						String uuid = p.getUniqueId().toString();

						// For example, 30000 coins pass 30000 >= 25000, and the inner task leaves
						// 5000. A balance of 24999 fails and stores nothing.
						if (CoinsAPI.getCoins(uuid) >= 25000) {

							// The debit is not made in the task that checked the balance; it runs
							// in a separate asynchronous task scheduled from here, so the balance
							// is read once and changed later.
							new BukkitRunnable() {

								@Override
								public void run() {

									CoinsAPI.removeCoins(uuid, 25000);
									// The value 1 marks the kit as bought but not chosen; the next
									// menu opens in the select view, where a click stores 2.
									KitsAPI.setKNÜPPEL(uuid, 1);
									p.sendMessage(
											ConfigManager.prefix + "§3Du hast das kit §eKnüppel §3für §e25.000 §3Coins gekauft!");

								}

							}.runTaskAsynchronously(Main.getInstance());

						} else {
							// On failure the player hears the blaze sound and gets the message,
							// and the coins and the kit value stay as they were.
							p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1, 100);
							p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");

						}

					}

				}.runTaskAsynchronously(Main.getInstance());

			}
		}
	}
}
