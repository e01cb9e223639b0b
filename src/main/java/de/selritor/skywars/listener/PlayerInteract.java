/*
 * Handles right-clicks and stepping on blocks by game phase. In the lobby, the configured join
 * items open the kit menu or send the player to a fallback server through the BungeeCord plugin
 * channel. During the protection and play phases, a chest is filled once with random loot and then
 * reused from gamechest, and a spectator's teleporter compass opens a menu of heads that
 * onTeleporterClick turns into a teleport. getNearest finds the closest non-spectator player
 * within 500 blocks.
 */
package de.selritor.skywars.listener;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.selritor.skywars.Main;
import de.selritor.skywars.kits.Menue;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.utils.Spielstatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerInteract implements Listener{
	
	/**
	 * Keyed by the chest's block location: the first opener generates the contents, and everyone
	 * after gets the same Inventory object, so loot one player takes is gone for the rest.
	 */
	public HashMap<Location, Inventory> gamechest = new HashMap<>();
	@SuppressWarnings("unused")
	public PlayerInteract(Main plugin) {
		
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		Player player = e.getPlayer();
		// Pressure plates and other physical triggers are blocked only in the lobby and restart
		// phases.
		if(e.getAction() == Action.PHYSICAL) {
			if(Main.gamestate == Spielstatus.LOBBYZEIT) {
				e.setCancelled(true);
			}else if(Main.gamestate == Spielstatus.NEUSTARTZEIT) {
		    	e.setCancelled(true);
			}		    	
		}else if	(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			
			// Lobbyzeit
			if(Main.gamestate == Spielstatus.LOBBYZEIT){	    		
		    		
				// An empty hand or an unnamed item matches neither join item.
				ItemStack hand = player.getInventory().getItemInHand();
				String handname = hand.hasItemMeta() && hand.getItemMeta().hasDisplayName() ? hand.getItemMeta().getDisplayName() : "";
				if(handname.equalsIgnoreCase(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.KITSELECTOR.NAME").replace("&", "§"))){
			 			// Kit choice closes once the lobby counter drops below 5; at 4, the player
			 			// only gets the refusal message.
			 			if(Main.Lobbyzeit < 5){
			 			player.sendMessage(ConfigManager.prefix + "§cDie zeit um dein Kit auszuwählen ist abgelaufen.");
			 			}else{	
			 			player.sendMessage(ConfigManager.prefix + "§7Deine Kits werden geladen...");			 			
			 			Menue.kitMenue(player);
			 			player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1F, 100F);		
			 		}						
				}else if(handname.equalsIgnoreCase(Main.cfg2.getString("SKYWARS.CONFIG.JOINITEMS.BACKTOLOBBY.NAME").replace("&", "§"))){
			 			joinserver(player, Main.cfg2.getString("SKYWARS.CONFIG.FALLBACKSERVER"));
				}else if(e.getClickedBlock() == null || !(e.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE || e.getClickedBlock().getType() == Material.WORKBENCH)){
			 			e.setCancelled(true);
			 	}else{
			 			e.setCancelled(false);
			 	}
			 				    
			// Spielzeit
			 } else if((Main.gamestate == Spielstatus.SPIELZEIT || Main.gamestate == Spielstatus.SCHUTZZEIT)) {
				 
			 	if(e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.CHEST){
			 			Location loc = e.getClickedBlock().getLocation();
			 			if(gamechest.containsKey(loc)){
			 				e.setCancelled(true);
			 				player.openInventory(gamechest.get(loc));
			 			}else{
			 				e.setCancelled(true);
			 				// rand, from 0 to 14, is the number of placements. 3 puts three random
			 				// items into up to three slots, because two picks can land on the same
			 				// one of the 27 slots and the later pick wins. 0 leaves the chest
			 				// empty.
			 				int rand = new Random().nextInt(15);
			 				Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
			 				List<ItemStack> items = new ArrayList<>();		
			 				// Eintrag: ID[:Data], Menge, Anzahl der Kopien im Pool
			 				for(String s : Main.cfg2.getStringList("SKYWARS.CONFIG.CHEST.ITEMS")){
			 					int item = 0;
			 					int data = 0;
			 					int amount = 0;
			 					int copies = 0;

			 					// Example entry 5:2, 4, 3: the id is 5 and the data is the single
			 					// character after the colon, 2, so data runs from 0 to 9.
			 					// Splitting on comma-space gives amount 4 and copies 3, so three
			 					// stacks of 4 enter the pool.
			 					if(s.contains(":")){
			 						String[] split2 = s.split(":");
			 						item = Integer.valueOf(split2[0]);

			 						data = Integer.valueOf(split2[1].substring(0, 1));
			 					}else{
			 						// Without a data part the id stands alone before the first comma.
			 						item = Integer.valueOf(s.split(", ")[0]);
			 					}

			 					String[] split = s.split(", ");
			 					amount = Integer.valueOf(split[1]);
			 					copies = Integer.valueOf(split[2]);
			 					// Copies act as weights: an entry with 3 copies is three times as
			 					// likely to be drawn as an entry with 1.
			 					for(int i = 0; i < copies; i++){
			 						items.add(new ItemStack(item, amount, (short) data));
			 					}
			 				}
			 				while(rand != 0) {
			 					rand--;
			 					Random rand1 = new Random();
			 					Random rand2 = new Random();
			 					// With an empty pool and rand above 0, nextInt(0) throws
			 					// IllegalArgumentException before the chest is stored.
			 					inv.setItem(rand1.nextInt(27), items.get(rand2.nextInt(items.size())));
			 				}
			 				gamechest.put(loc, inv);
			 				player.openInventory(gamechest.get(loc));
			 			}
			 		}else{
			 			// Outside chests, only a spectator holding the teleporter compass gets the
			 			// head menu; any other item in hand leaves the click uncancelled.
			 			if(player.getInventory().getItemInHand().getType() == Material.COMPASS) {
		 				if("§5Teleporter".equalsIgnoreCase(player.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
		 					if(Main.spectators.contains(player)) {

			 					Inventory inv = Bukkit.createInventory(null, 27, "§5Teleporter");
			 					for(Player players : Main.players) {

			 						ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			 						SkullMeta itemmeta = (SkullMeta) item.getItemMeta();
			 						// onTeleporterClick reads this owner name back to find the
			 						// target player.
			 						itemmeta.setOwner(players.getName());
			 						itemmeta.setDisplayName("§e" + players.getName());
			 						item.setItemMeta(itemmeta);
			 						inv.addItem(item);
			 					}
			 					player.openInventory(inv);
		 					}
		 				}
			 		}else{
			 			e.setCancelled(false);
			 			return;
			 		}
			 	}
			} else {
				// In the spawn and restart phases, and in any other phase not matched above, every
				// right-click is blocked.
				e.setCancelled(true);
				return;
			}
		}	
	}	
	
	/**
	 * A click on a head in the spectator teleporter is cancelled and moves the spectator to the
	 * player the head belongs to.
	 */
	@EventHandler
	public void onTeleporterClick(InventoryClickEvent e) {
		if(e.getInventory().getTitle().equalsIgnoreCase("§5Teleporter") && e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.SKULL_ITEM) {
			e.setCancelled(true);
			// If the head's owner is no longer online, getPlayer returns null and the click only
			// stays cancelled.
			Player target = Bukkit.getPlayer(((SkullMeta) e.getCurrentItem().getItemMeta()).getOwner());
			if(target != null) {
				((Player) e.getWhoClicked()).teleport(target.getLocation());
			}
		}
	}
	
	private void joinserver(Player player, String lobby) {
		
	    // Writes the BungeeCord Connect subchannel followed by the target server name, which the
	    // proxy uses to move the player.
	    ByteArrayDataOutput out = ByteStreams.newDataOutput();
	    try {
	      out.writeUTF("Connect");
	      out.writeUTF(lobby);
	    }catch (Exception ignored) {}
	    player.sendPluginMessage(Main.getInstance(), "BungeeCord", out.toByteArray());   	
	}
		
  public Player getNearest(Player player) 
  {
    // Starting at Double.MAX_VALUE, the first candidate always becomes the target.
    double distance = Double.MAX_VALUE;
    Player target = null;
    // The search box reaches 500 blocks along each axis, while the comparison uses straight-line
    // distance. The result is null when no non-spectator player is in range.
    for (Entity e : player.getNearbyEntities(500.0D, 500.0D, 500.0D)) {
      if ((e instanceof Player))
      {
        Player p = (Player)e;
        if (!Main.spectators.contains(p))
        {
          double loc = player.getLocation().distance(e.getLocation());
          if (loc < distance)
          {
            distance = loc;
            target = p;
          }
        }
      }
    }
    return target;
  }
}
