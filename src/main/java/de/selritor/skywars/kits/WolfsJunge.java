/*
 * Shows a one-row menu for the WolfsJunge kit and handles clicks inside it. WolfsJungeInventory
 * reads the player's stored kit value through KitsAPI and builds either the select view or the
 * purchase view. onClick finds the menu by its title and each button by its display name, so these
 * strings must stay identical to the ones the builder sets. Selecting stores 2 and buying stores
 * 1, both from asynchronous tasks started after the menu is closed. The next opening reads the
 * value again and picks the view from it.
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

public class WolfsJunge implements Listener{
	
  public WolfsJunge(Main plugin) {}
  
  /**
   * Opens a one-row (9-slot) menu: kit icon in slot 0, description in slot 1, action button in
   * slot 7, back in slot 8. A stored kit value of 1 or 2 shows the select button; any other value
   * shows the purchase button.
   */
  public static void WolfsJungeInventory(Player p)
  {
    if (KitsAPI.getWOLFSJUNGE(p.getUniqueId().toString()) >= 1)
    {
      // Both branches build the same icon, description and back button. Only the display name of
      // slot 7 differs, and onClick uses that name to tell selecting from buying.
      Inventory inv = Bukkit.createInventory(null, 9, "§8WolfsJunge");
      
      ItemStack wolfsjunge = new ItemStack(Material.BONE);
      ItemMeta wolfsjungemeta = wolfsjunge.getItemMeta();
      wolfsjungemeta.setDisplayName("§aWolfJunge");
      wolfsjunge.setItemMeta(wolfsjungemeta);
      
      ItemStack beschreibung = new ItemStack(Material.BOOK);
      ItemMeta beschreibungmeta = beschreibung.getItemMeta();
      beschreibungmeta.setDisplayName("§aBeschreibung");
      
      ArrayList<String> lore = new ArrayList<>();
      
      lore.add("§7Ausrüstung:");
      lore.add("§e32 Knochen");
      lore.add("§e6 Wolfs Spawneier");
      lore.add("§e1 Lederhelm");
      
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
      
      inv.setItem(0, wolfsjunge);
      inv.setItem(1, beschreibung);
      inv.setItem(7, auswählen);
      inv.setItem(8, zurück);
      
      p.openInventory(inv);
    }
    else
    {
      Inventory inv = Bukkit.createInventory(null, 9, "§8WolfsJunge");
      
      ItemStack wolfsjunge = new ItemStack(Material.BONE);
      ItemMeta wolfsjungemeta = wolfsjunge.getItemMeta();
      wolfsjungemeta.setDisplayName("§aWolfJunge");
      wolfsjunge.setItemMeta(wolfsjungemeta);
      
      ItemStack beschreibung = new ItemStack(Material.BOOK);
      ItemMeta beschreibungmeta = beschreibung.getItemMeta();
      beschreibungmeta.setDisplayName("§aBeschreibung");
      
      ArrayList<String> lore = new ArrayList<>();
      
      lore.add("§7Ausrüstung:");
      lore.add("§e32 Knochen");
      lore.add("§e6 Wolfs Spawneier");
      lore.add("§e1 Lederhelm");
      
      beschreibungmeta.setLore(lore);
      beschreibung.setItemMeta(beschreibungmeta);
      
      ItemStack auswählen = new ItemStack(Material.FLINT_AND_STEEL);
      ItemMeta auswählenmeta = auswählen.getItemMeta();
      // The text spells "Kaufen" with a capital K, while onClick compares against "kaufen";
      // equalsIgnoreCase lets the two match. The price shown here must be kept in step with the
      // 10000 that onClick checks and deducts.
      auswählenmeta.setDisplayName("§2Dieses Kit kannst du für §e10.000Coins Kaufen");
      auswählen.setItemMeta(auswählenmeta);
      
      ItemStack zurück = new ItemStack(Material.IRON_DOOR);
      ItemMeta zurückmeta = zurück.getItemMeta();
      zurückmeta.setDisplayName("§aZurück");
      zurück.setItemMeta(zurückmeta);
      
      inv.setItem(0, wolfsjunge);
      inv.setItem(1, beschreibung);
      inv.setItem(7, auswählen);
      inv.setItem(8, zurück);
      
      p.openInventory(inv);
    }
  }
  
  @EventHandler
  public void onClick(InventoryClickEvent e)
  {
	final Player p = (Player) e.getWhoClicked();
    // Only inventories whose title equals the one passed to createInventory, ignoring case, are
    // handled here. Clicks in any other inventory pass through untouched.
    if (e.getInventory().getTitle().equalsIgnoreCase("§8WolfsJunge"))
    {
      // Empty slots and unnamed items have nothing to compare; the click is cancelled so
      // nothing is moved into the menu and lost with it
      if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
        e.setCancelled(true);
        return;
      }
      // The icon and the description are display only. Their clicks are cancelled so the items
      // cannot be taken, and nothing else happens.
      if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aWolfJunge")) {
        e.setCancelled(true);
      }
      if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBeschreibung")) {
        e.setCancelled(true);
      }
      if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAuswählen"))
      {
        e.setCancelled(true);
        // The menu is closed on the event thread before the task starts. The task calls ClearKits
        // first and then writes 2 for this kit, so 2 is the last value written for WolfsJunge.
        // Because 2 >= 1, the next WolfsJungeInventory call shows the select button again.
        p.closeInventory();
        new BukkitRunnable()
        {
          public void run()
          {
            KitsAPI.ClearKits(p.getUniqueId().toString());
            KitsAPI.setWOLFSJUNGE(p.getUniqueId().toString(), 2);
            p.sendMessage(ConfigManager.prefix + "§aDu hast das kit §eWolfsJunge §aausgewählt");
          }
        }.runTaskAsynchronously(Main.getInstance());
      }
      if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück"))
      {
        // Cancelling keeps the back button in the menu. The player then hears the door sound and
        // the menu closes without any stored value changing.
        e.setCancelled(true);
        p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1.0F, 100.0F);
        p.closeInventory();
      }
      if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Dieses Kit kannst du für §e10.000Coins kaufen"))
      {
        e.setCancelled(true);
        p.closeInventory();
        new BukkitRunnable()
        {
          public void run()
          {
            // The balance check and the deduction run in the same task. With 12,000 coins, 12,000
            // >= 10000 holds, removeCoins receives 10000 and the kit value becomes 1. With 9,999
            // coins, only the hit sound and the shortage message follow, and nothing is stored.
            if (CoinsAPI.getCoins(p.getUniqueId().toString()) >= 10000)
            {
              CoinsAPI.removeCoins(p.getUniqueId().toString(), 10000);
              KitsAPI.setWOLFSJUNGE(p.getUniqueId().toString(), 1);
              p.sendMessage(ConfigManager.prefix + "§3Du hast das kit §eWolfsJunge §3für §e10.000 §3Coins gekauft!");
            }
            else
            {
              p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1.0F, 100.0F);
              p.sendMessage(ConfigManager.prefix + "§cDu hast nicht genügend Coins!");
            }
          }
        }.runTaskAsynchronously(Main.getInstance());
      }
    }
  }

}
