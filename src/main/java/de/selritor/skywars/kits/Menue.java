/*
 * Builds the kit selection menu and handles clicks in it. kitMenue fills a three-row chest
 * inventory with one named icon per kit and opens it for the player. Each icon's lore lists the
 * kit's equipment and ends with a status line chosen from the player's value in KitsAPI, looked up
 * by the player's UUID string. onClick recognises the menu by its title, identifies the kit only
 * by the clicked icon's display name, cancels the click and passes the player to the static method
 * of the matching kit class. The title and the eighteen display names are shared by both methods,
 * so a change in one must be made in the other.
 */
package de.selritor.skywars.kits;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.KitsAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The listener holds no fields: the menu is rebuilt from KitsAPI on every kitMenue call, and
 * onClick needs only the event. Its handler runs only once an instance is registered as a Bukkit
 * listener.
 */
public class Menue implements Listener {

	public Menue(Main main) {}
	
	/**
	 * Static, so callers can open the menu without a Menue instance; the task below captures p and
	 * inv and uses them on the next tick.
	 */
	public static void kitMenue(Player p) {
		
		// 27 slots give three rows of nine; the 18 icons fill slots 0 to 17 and slots 18 to 26
		// stay empty. onClick recognises the menu by this title, so both strings must stay
		// identical, colour code included.
		Inventory inv = Bukkit.createInventory(null, 27, "§8Kit waehlen");
		
		// Everything below runs in a scheduler task on the main server thread, on the next tick.
		// That includes the KitsAPI lookups and opening the menu, so kitMenue returns before the
		// menu appears.
		new BukkitRunnable() {

			@Override
			public void run() {
				
				// Kit status: 1 = bought, 2 = last selected, anything else = not bought
				ItemStack item1 = new ItemStack(Material.IRON_PICKAXE);
				// Changes to the meta reach the stack only when setItemMeta writes it back below,
				// so name and lore must be set before that call.
				ItemMeta item1m = item1.getItemMeta();
				// onClick compares against this exact name, which has no colour code; renaming it
				// here without changing the handler leaves no branch that matches the icon.
				item1m.setDisplayName("Starter-Kit");
				List<String> item1l = new ArrayList<String>();
				item1l.add("§7Ausrüstung:");
				item1l.add("§e1 Steinspitzhacke");
				item1l.add("§e1 Steinschwert");
				item1l.add("§e1 Steinaxt");
				// For example, a stored 2 fails the first test, passes the second and adds the
				// gold line; 0 or any other value falls through to the red line. When the first
				// test fails, the getter is called a second time.
				if(KitsAPI.getSTART(p.getUniqueId().toString())==1) 
					item1l.add("§a(Gekauft)"); 				
				else if (KitsAPI.getSTART(p.getUniqueId().toString())==2)
					item1l.add("§6(Zuletzt ausgewählt)");
				else item1l.add("§c(Nicht Gekauft)");
				// Lore order is fixed: a grey header, the equipment lines, then exactly one status
				// line as the last entry.
				item1m.setLore(item1l);
				item1.setItemMeta(item1m);
				
				// Same pattern as the starter kit: icon material, the display name matched by
				// onClick, equipment lore, then a status from this kit's own KitsAPI getter.
				ItemStack item2 = new ItemStack(Material.BRICK);
				ItemMeta item2m = item2.getItemMeta();
				item2m.setDisplayName("Maurer");
				List<String> item2l = new ArrayList<String>();
				item2l.add("§7Ausrüstung:");
				item2l.add("§e3x64 Ziegelsteine");
				item2l.add("§e1 Goldhelm mit Protection 2 und Haltbarkeit 10");

				if(KitsAPI.getMAURER(p.getUniqueId().toString())==1) 
					item2l.add("§a(Gekauft)");							
				else if (KitsAPI.getMAURER(p.getUniqueId().toString())==2)
					item2l.add("§6(Zuletzt ausgewählt)");				
				else item2l.add("§c(Nicht Gekauft)");
				item2m.setLore(item2l);
				item2.setItemMeta(item2m);
				
				ItemStack item3 = new ItemStack(Material.COOKED_BEEF);
				ItemMeta item3m = item3.getItemMeta();
				item3m.setDisplayName("Grillmeister");
				List<String> item3l = new ArrayList<String>();
				item3l.add("§7Ausrüstung:");
				item3l.add("§e32 Gebratenes Fleisch");
				item3l.add("§e32 Gebratene Hänchen");
				item3l.add("§e12 Öffen");
				if(KitsAPI.getGRILLMEISTER(p.getUniqueId().toString())==1) 
					item3l.add("§a(Gekauft)");					
				else if (KitsAPI.getGRILLMEISTER(p.getUniqueId().toString())==2)
					item3l.add("§6(Zuletzt ausgewählt)");				
				else item3l.add("§c(Nicht Gekauft)");
				item3m.setLore(item3l);
				item3.setItemMeta(item3m);
				
				// A new kit needs all four pieces: its own getter check here, an icon block, a
				// slot in the placement list below, and an onClick branch.
				ItemStack item4 = new ItemStack(Material.EXP_BOTTLE);
				ItemMeta item4m = item4.getItemMeta();
				item4m.setDisplayName("Zauberer");
				List<String> item4l = new ArrayList<String>();
				item4l.add("§7Ausrüstung:");
				item4l.add("§e32 EnchantmentBottles");
				item4l.add("§e1 EnchantmentTable");
				if(KitsAPI.getZAUBERER(p.getUniqueId().toString())==1)
					item4l.add("§a(Gekauft)");					
				else if (KitsAPI.getZAUBERER(p.getUniqueId().toString())==2)
					item4l.add("§6(Zuletzt ausgewählt)");
				else item4l.add("§c(Nicht Gekauft)");
				item4m.setLore(item4l);
				item4.setItemMeta(item4m);
				
				ItemStack item5 = new ItemStack(Material.WORKBENCH);
				ItemMeta item5m = item5.getItemMeta();
				item5m.setDisplayName("Crafter");
				List<String> item5l = new ArrayList<String>();
				item5l.add("§7Ausrüstung:");
				item5l.add("§e32 Crafting Tables");
				item5l.add("§e32 Ambosse");
				item5l.add("§e64 Sticks");
				item5l.add("§e1 Eisenbarren");
				item5l.add("§e1 Diamant");
				item5l.add("§e1 Kohle");
				if(KitsAPI.getCRAFTER(p.getUniqueId().toString())==1) 
					item5l.add("§a(Gekauft)");					
				else if (KitsAPI.getCRAFTER(p.getUniqueId().toString())==2)
					item5l.add("§6(Zuletzt ausgewählt)");				
				else item5l.add("§c(Nicht Gekauft)");
				item5m.setLore(item5l);
				item5.setItemMeta(item5m);
				
				ItemStack item6 = new ItemStack(Material.ENDER_PEARL);
				ItemMeta item6m = item6.getItemMeta();
				item6m.setDisplayName("Enderman");
				List<String> item6l = new ArrayList<String>();
				item6l.add("§7Ausrüstung:");
				item6l.add("§e1 Enderperle");
				item6l.add("§e1 Verzauberter Leder Brustpanzer");
				if(KitsAPI.getENDERMANN(p.getUniqueId().toString())==1) 
					item6l.add("§a(Gekauft)");					
				else if (KitsAPI.getENDERMANN(p.getUniqueId().toString())==2)
					item6l.add("§6(Zuletzt ausgewählt)");				
				else item6l.add("§c(Nicht Gekauft)");
				item6m.setLore(item6l);
				item6.setItemMeta(item6m);
				
				ItemStack item7 = new ItemStack(Material.IRON_CHESTPLATE);
				ItemMeta item7m = item7.getItemMeta();
				item7m.setDisplayName("Tank");
				List<String> item7l = new ArrayList<String>();
				item7l.add("§7Ausrüstung:");
				item7l.add("§e1 Diamant Helm");
				item7l.add("§e1 Eisen Chestplate");
				item7l.add("§e1 Diamant Hose");
				item7l.add("§e1 Diamant Schuhe");
				item7l.add("§e1 Feuer Resistenz Trank");
				if(KitsAPI.getTANK(p.getUniqueId().toString())==1) 
					item7l.add("§a(Gekauft)");					
				else if (KitsAPI.getTANK(p.getUniqueId().toString())==2)
					item7l.add("§6(Zuletzt ausgewählt)");
				else item7l.add("§c(Nicht Gekauft)");
				item7m.setLore(item7l);
				item7.setItemMeta(item7m);
				
				ItemStack item8 = new ItemStack(Material.BONE);
				ItemMeta item8m = item8.getItemMeta();
				item8m.setDisplayName("WolfsJunge");
				List<String> item8l = new ArrayList<String>();
				item8l.add("§7Ausrüstung:");
				item8l.add("§e32 Knochen");
				item8l.add("§e6 Wolfs Spawneier");
				item8l.add("§e1 Lederhelm");
				if(KitsAPI.getWOLFSJUNGE(p.getUniqueId().toString())==1) 
					item8l.add("§a(Gekauft)");					
				else if (KitsAPI.getWOLFSJUNGE(p.getUniqueId().toString())==2)
					item8l.add("§6(Zuletzt ausgewählt)");	
				else item8l.add("§c(Nicht Gekauft)");
				item8m.setLore(item8l);
				item8.setItemMeta(item8m);
				
				// The short argument is the legacy data value that picks which POTION variant is
				// shown. The menu depends only on the display name, not on this value.
				ItemStack item9 = new ItemStack(Material.POTION, 1, (short) 16428);
				ItemMeta item9m = item9.getItemMeta();
				item9m.setDisplayName("Hexe");
				List<String> item9l = new ArrayList<String>();
				item9l.add("§7Ausrüstung:");
				item9l.add("§e1 Gift Trank");
				item9l.add("§e1 Regenerations Trank");
				if(KitsAPI.getHEXE(p.getUniqueId().toString())==1) 
					item9l.add("§a(Gekauft)");					
				else if (KitsAPI.getHEXE(p.getUniqueId().toString())==2)
					item9l.add("§6(Zuletzt ausgewählt)");	
				else item9l.add("§c(Nicht Gekauft)");
				item9m.setLore(item9l);
				item9.setItemMeta(item9m);
				
				// The data value 4 only changes how the skull icon looks. Clicks are still matched
				// by the name Creeper.
				ItemStack item10 = new ItemStack(Material.SKULL_ITEM, 1, (short) 4);
				ItemMeta item10m = item10.getItemMeta();
				item10m.setDisplayName("Creeper");
				List<String> item10l = new ArrayList<String>();
				item10l.add("§7Ausrüstung:");
				item10l.add("§e6 Creeper SpawnEggs");
				item10l.add("§e16 TnT");
				item10l.add("§e8 Redstonetorches");
				item10l.add("§e1 Lederbrustpanzer mit Protecten 2");
				if(KitsAPI.getCREEPER(p.getUniqueId().toString())==1) 
					item10l.add("§a(Gekauft)");					
				else if (KitsAPI.getCREEPER(p.getUniqueId().toString())==2)
					item10l.add("§6(Zuletzt ausgewählt)");	
				else item10l.add("§c(Nicht Gekauft)");
				item10m.setLore(item10l);
				item10.setItemMeta(item10m);
				
				// (short) 0 is the default data value, so this stack equals one built without it.
				ItemStack item11 = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0);
				ItemMeta item11m = item11.getItemMeta();
				item11m.setDisplayName("Assasine");
				List<String> item11l = new ArrayList<String>();
				item11l.add("§7Ausrüstung:");
				item11l.add("§e1 Diamant Schwert mit Sharpness 1 und Haltbarkeit 10");
				item11l.add("§e1 Diamant Schuhe mit FederFall 3 und Haltbarkeit 10");
				if(KitsAPI.getASSASINE(p.getUniqueId().toString())==1) 
					item11l.add("§a(Gekauft)");					
				else if (KitsAPI.getASSASINE(p.getUniqueId().toString())==2)
					item11l.add("§6(Zuletzt ausgewählt)");	
				else item11l.add("§c(Nicht Gekauft)");
				item11m.setLore(item11l);
				item11.setItemMeta(item11m);
				
				ItemStack item12 = new ItemStack(Material.DIAMOND_PICKAXE, 1);
				ItemMeta item12m = item12.getItemMeta();
				item12m.setDisplayName("Bergarbeiter");
				List<String> item12l = new ArrayList<String>();
				item12l.add("§7Ausrüstung");
				item12l.add("§e1 Diamant Spitzhacke mit Iffizient 10 und Haltbarkeit 10");
				item12l.add("§e1 Eisenhelm mit Protecten 2 und Haltbarkeit 10");
				if(KitsAPI.getBERGARBEITER(p.getUniqueId().toString())==1) 
					item12l.add("§a(Gekauft)");					
				else if (KitsAPI.getBERGARBEITER(p.getUniqueId().toString())==2)
					item12l.add("§6(Zuletzt ausgewählt)");	
				else item12l.add("§c(Nicht Gekauft)");
				item12m.setLore(item12l);
				item12.setItemMeta(item12m);
				
				
				ItemStack item13 = new ItemStack(Material.HAY_BLOCK, 1);
				ItemMeta item13m = item13.getItemMeta();
				item13m.setDisplayName("Bauer");
				List<String> item13l = new ArrayList<String>();
				item13l.add("§7Ausrüstung");
				item13l.add("§e64 Heuballen");
				item13l.add("§e1 Eisenhacke mit Sharpness 2 und Haltbarkeit 10");
				item13l.add("§e32 Fackeln");
				item13l.add("§e16 Brote");
				if(KitsAPI.getBAUER(p.getUniqueId().toString())==1) 
					item13l.add("§a(Gekauft)");					
				else if (KitsAPI.getBAUER(p.getUniqueId().toString())==2)
					item13l.add("§6(Zuletzt ausgewählt)");	
				else item13l.add("§c(Nicht Gekauft)");
				item13m.setLore(item13l);
				item13.setItemMeta(item13m);
				
				ItemStack item14 = new ItemStack(Material.STICK);
				ItemMeta item14m = item14.getItemMeta();
				item14m.setDisplayName("Knüppel");
				List<String> item14l = new ArrayList<String>();
				item14l.add("§7Ausrüstung");
				item14l.add("§e1 Knüppel");
				// getKNÜPPEL has a non-ASCII identifier, so the source must be compiled with an
				// encoding that keeps the umlaut.
				if(KitsAPI.getKNÜPPEL(p.getUniqueId().toString())==1) 
					item14l.add("§a(Gekauft)");					
				else if (KitsAPI.getKNÜPPEL(p.getUniqueId().toString())==2)
					item14l.add("§6(Zuletzt ausgewählt)");	
				else item14l.add("§c(Nicht Gekauft)");
				item14m.setLore(item14l);
				item14.setItemMeta(item14m);
				
				ItemStack item15 = new ItemStack(Material.SNOW_BALL, 1);
				ItemMeta item15m = item15.getItemMeta();
				item15m.setDisplayName("Schneemann");
				List<String> item15l = new ArrayList<String>();
				item15l.add("§7Ausrüstung:");
				item15l.add("§e3 Schneeblöcke");
				item15l.add("§e1 Karotte");
				item15l.add("§e5 Kohlestücke");
				item15l.add("§e1 Eisenschaufel mit Haltbarkeit 10");
				if(KitsAPI.getSCHNEEMANN(p.getUniqueId().toString())==1) 
					item15l.add("§a(Gekauft)");					
				else if (KitsAPI.getSCHNEEMANN(p.getUniqueId().toString())==2)
					item15l.add("§6(Zuletzt ausgewählt)");	
				else item15l.add("§c(Nicht Gekauft)");
				item15m.setLore(item15l);
				item15.setItemMeta(item15m);
				
				ItemStack item16 = new ItemStack(Material.FISHING_ROD, 1);
				ItemMeta item16m = item16.getItemMeta();
				item16m.setDisplayName("Angler");
				List<String> item16l = new ArrayList<String>();
				item16l.add("§7Ausrüstung:");
				item16l.add("§e1 Angel mit Haltbarkeit 10 und LuckyOfTheSea");
				item16l.add("§e20 CookedFish");
				if(KitsAPI.getANGLER(p.getUniqueId().toString())==1) 
					item16l.add("§a(Gekauft)");					
				else if (KitsAPI.getANGLER(p.getUniqueId().toString())==2)
					item16l.add("§6(Zuletzt ausgewählt)");	
				else item16l.add("§c(Nicht Gekauft)");
				item16m.setLore(item16l);
				item16.setItemMeta(item16m);
				
				ItemStack item17 = new ItemStack(Material.GOLDEN_APPLE, 1);
				ItemMeta item17m = item17.getItemMeta();
				item17m.setDisplayName("Geizhals");
				List<String> item17l = new ArrayList<String>();
				item17l.add("§7Ausrüstung:");
				item17l.add("§e64 Goldblöcke");
				item17l.add("§e1 goldener Apfel");
				item17l.add("§e1 goldene Spitzhacke");
				item17l.add("§e1 Verzauberter Gold Brustpanzer");
				item17l.add("§e1 Verzauberte Gold Schuhe");
				item17l.add("§e1 goldene Karotte");
				// The getter and the handler class are spelled Geizhalz, but the icon name is
				// Geizhals; onClick matches the icon spelling.
				if(KitsAPI.getGEIZHALZ(p.getUniqueId().toString())==1) 
					item17l.add("§a(Gekauft)");					
				else if (KitsAPI.getGEIZHALZ(p.getUniqueId().toString())==2)
					item17l.add("§6(Zuletzt ausgewählt)");	
				else item17l.add("§c(Nicht Gekauft)");
				item17m.setLore(item17l);
				item17.setItemMeta(item17m);
				
				// MLG, the eighteenth icon, goes into slot 17, the last slot of the second row.
				ItemStack item18 = new ItemStack(Material.WATER_BUCKET, 1);
				ItemMeta item18m = item18.getItemMeta();
				item18m.setDisplayName("MLG");
				List<String> item18l = new ArrayList<String>();
				item18l.add("§7Ausrüstung:");
				item18l.add("§e64 Holzblöcke");
				item18l.add("§e12 TNT");
				item18l.add("§e2 Wassereimer");
				item18l.add("§e1 Boot");
				item18l.add("§e8 Spinnenweben");
				if(KitsAPI.getMLG(p.getUniqueId().toString())==1) 
					item18l.add("§a(Gekauft)");					
				else if (KitsAPI.getMLG(p.getUniqueId().toString())==2)
					item18l.add("§6(Zuletzt ausgewählt)");	
				else item18l.add("§c(Nicht Gekauft)");
				
				item18m.setLore(item18l);
				item18.setItemMeta(item18m);
				
				// Slot order does not follow the item numbering: after slot 4 the icons run
				// WolfsJunge, Tank, Assasine, Hexe, Creeper, Enderman. onClick never reads slot
				// indexes, so icons can be moved by changing only these calls.
				inv.setItem(0, item1);
				inv.setItem(1, item2);
				inv.setItem(2, item3);
				inv.setItem(3, item4);
				inv.setItem(4, item5);
				inv.setItem(5, item8);
				inv.setItem(6, item7);
				inv.setItem(7, item11);
				inv.setItem(8, item9);
				inv.setItem(9, item10);
				inv.setItem(10, item6);
				inv.setItem(11, item12);
				inv.setItem(12, item13);
				inv.setItem(13, item14);
				inv.setItem(14, item15);
				inv.setItem(15, item16);
				inv.setItem(16, item17);
				inv.setItem(17, item18);
				
				// The menu opens only after all eighteen icons are placed, so the player never
				// sees it partly filled.
				p.openInventory(inv);
			
			}
			
		}.runTask(Main.getInstance());
	
	}
	
	/**
	 * Called for inventory clicks anywhere on the server; the title check filters out other
	 * inventories before anything is cancelled.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// InventoryClickEvent reports a HumanEntity, and the cast takes the clicker to be a
		// Player.
		Player p = (Player) e.getWhoClicked();
		
		// getInventory gives the top inventory of the open view. While the menu is open, clicks in
		// the player's own inventory below it also pass this check. equalsIgnoreCase ignores case
		// but still needs the colour prefix.
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Kit waehlen")) {
			
			// Empty slots and items without a name can't be a kit
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// Leaving here cancels the click, so nothing is moved into the menu and lost with it.
				e.setCancelled(true);
				return;
			}
			
			// Each branch first cancels the click, so the icon stays in the menu, then calls the
			// kit's static method with the player. The checks are separate ifs rather than
			// else-ifs, but the eighteen names differ even ignoring case, so at most one branch
			// runs per click.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Geizhals")) {
	
				e.setCancelled(true);
				Geizhalz.GeizhalzInventory(p);
				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Angler")) {
				
				e.setCancelled(true);
				Angler.AnglerInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Knüppel")) {
				
				e.setCancelled(true);
				// The Knüppel icon is passed to Knueppel, whose name is written with ue instead of
				// the umlaut.
				Knueppel.KnueppelInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Schneemann")) {
				
				e.setCancelled(true);
				Schneemann.SchneemannInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Bauer")) {
				
				e.setCancelled(true);
				Bauer.BauerInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("MLG")) {
				
				e.setCancelled(true);
				MLG.MLGInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Bergarbeiter")) {
				
				e.setCancelled(true);
				Bergarbeiter.BergarbeiterInventory(p);
					
			}
			// The Starter-Kit icon is passed to Start; its status comes from getSTART in kitMenue.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Starter-Kit")) {
				
				e.setCancelled(true);
				Start.StartInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Maurer")) {
				
				e.setCancelled(true);
				Maurer.MaurerInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Grillmeister")) {
				
				e.setCancelled(true);
				Grillmeister.GrillmeisterInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Zauberer")) {
				
				e.setCancelled(true);
				Zauberer.ZaubererInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Crafter")) {
				
				e.setCancelled(true);
				Crafter.CrafterInventory(p);
					
			}
			// The Enderman icon reads its status from getENDERMANN but is passed to Enderman.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Enderman")) {
				
				e.setCancelled(true);
				Enderman.EndermanInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Tank")) {
				
				e.setCancelled(true);
				Tank.TankInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("WolfsJunge")) {
				
				e.setCancelled(true);
				WolfsJunge.WolfsJungeInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Hexe")) {
				
				e.setCancelled(true);
				Hexe.HexeInventory(p);
					
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Creeper")) {
				
				e.setCancelled(true);
				Creeper.CreeperInventory(p);
					
			}
			// As in every branch, the name here must match the icon name set in kitMenue letter
			// for letter, apart from case; Assasine uses the same spelling in both places.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Assasine")) {
				
				e.setCancelled(true);
				Assasine.AssasineInventory(p);
					
			}
			
		}
		
	}
	
}
