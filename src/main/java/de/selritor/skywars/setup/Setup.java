/*
 * Handles clicks in the SkyWars setup menus that SetupInventory opens, telling pages apart by
 * inventory title (the SetupInventory prefix followed by §c1, §c2, §c3 or §c5) and buttons by the
 * clicked item's display name. Page 1 opens the other pages or stores the player's current
 * position under LOCATION.SKYWARS in Main.cfg3 and writes it to Main.file3. Pages 2 and 3 store a
 * chosen player count from 1 to 36 in Main.cfg2 and write it to Main.file2. Page 5 stores numbered
 * spawn points through LocationManager, accepting only as many as the MAX_PLAYERS value that page
 * 2 writes. After each stored value the handler closes the inventory and reopens a menu page.
 */
package de.selritor.skywars.setup;

import de.selritor.skywars.Main;
import de.selritor.skywars.manager.ConfigManager;
import de.selritor.skywars.manager.LocationManager;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Setup implements Listener
{

	public Setup(Main main)
	{

	}

	/**
	 * Clicks whose inventory title matches none of the four pages, and buttons that match no
	 * branch, leave the event as it was, except on pages 3 and 5, which explicitly un-cancel it.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event)
	{

		Player player = (Player) event.getWhoClicked();

		// Empty slots and unnamed items match no button and are left to the normal click
		// behaviour.
		if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName())
		{
			return;
		}

		// Titles and names are compared ignoring case with the § colour codes included, so each
		// text here must stay in step with what SetupInventory puts on its items.
		if (event.getInventory().getTitle().equalsIgnoreCase(SetupInventory.prefix + "§c1"))
		{

			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Max. Players"))
			{

				// Cancelling keeps the clicked item in the menu instead of letting the player pick
				// it up.
				event.setCancelled(true);

				SetupInventory.OpenMax_Players(player);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Min. Players"))
			{

				event.setCancelled(true);

				SetupInventory.OpenMin_Players(player);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Top10"))
			{

				// This button only cancels the click; Top10 Einstellungen, Beschreibung and Setup
				// abschließen below do the same and change nothing.
				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Playerspawns"))
			{

				event.setCancelled(true);

				SetupInventory.OpenLocation_Playerspawns(player);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Lobbyspawn"))
			{
				
				event.setCancelled(true);
				
				// Stores the world name and the player's exact position; yaw and pitch are floats,
				// widened to double before storing.
				Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.WORLD", player.getWorld().getName());
				Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.X", player.getLocation().getX());
				Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Y", player.getLocation().getY());
				Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Z", player.getLocation().getZ());
				Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Yaw", (double) player.getLocation().getYaw());
				Main.cfg3.set("LOCATION.SKYWARS.LOBBYSPAWN.Pitch", (double) player.getLocation().getPitch());
				
				try
				{
					
					// Only a successful write of cfg3 to file3 sends the message and sound; on
					// IOException the values stay set in memory, the trace is printed, and the
					// menu still closes and reopens.
					Main.cfg3.save(Main.file3);
					
					player.sendMessage(ConfigManager.prefix + "§7Lobbyspawn gesetzt.");
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					
				} catch (IOException e)
				{
					
					e.printStackTrace();
					
				}
				
				player.closeInventory();
				SetupInventory.OpenStartInventory(player);
				
			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Hologramm"))
			{
				
				event.setCancelled(true);
				
				// Same steps as Lobbyspawn, under LOCATION.SKYWARS.HOLOGRAMM.
				Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.WORLD", player.getWorld().getName());
				Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.X", player.getLocation().getX());
				Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Y", player.getLocation().getY());
				Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Z", player.getLocation().getZ());
				Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Yaw", (double) player.getLocation().getYaw());
				Main.cfg3.set("LOCATION.SKYWARS.HOLOGRAMM.Pitch", (double) player.getLocation().getPitch());
				
				try
				{
					
					Main.cfg3.save(Main.file3);
					
					player.sendMessage(ConfigManager.prefix + "§7Hologramm gesetzt.");
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					
				} catch (IOException e)
				{
					
					e.printStackTrace();
					
				}
				
				player.closeInventory();
				SetupInventory.OpenStartInventory(player);
				
			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Spectatorspawn"))
			{
				
				event.setCancelled(true);
				
				// Same steps again, under LOCATION.SKYWARS.SPECTATOR.
				Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.WORLD", player.getWorld().getName());
				Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.X", player.getLocation().getX());
				Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Y", player.getLocation().getY());
				Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Z", player.getLocation().getZ());
				Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Yaw", (double) player.getLocation().getYaw());
				Main.cfg3.set("LOCATION.SKYWARS.SPECTATOR.Pitch", (double) player.getLocation().getPitch());
				
				try
				{
					
					Main.cfg3.save(Main.file3);
					
					player.sendMessage(ConfigManager.prefix + "§7Spectatorspawn gesetzt.");
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					
				} catch (IOException e)
				{
					
					e.printStackTrace();
					
				}
				
				player.closeInventory();
				SetupInventory.OpenStartInventory(player);
				
			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Top10 Einstellungen"))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Beschreibung"))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Setup abschließen!"))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getType() == Material.STAINED_GLASS_PANE)
			{

				event.setCancelled(true);

			}

		}
		else if (event.getInventory().getTitle().equalsIgnoreCase(SetupInventory.prefix + "§c2"))
		{

			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Zurück"))
			{

				event.setCancelled(true);

				SetupInventory.OpenStartInventory(player);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Beschreibung"))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Setup Abbrechen"))
			{

				event.setCancelled(true);

				// Resets the shared static flag in SetupInventory and closes the menu; nothing is
				// written to a config in this branch.
				SetupInventory.boolean_Max_Players = false;

				player.closeInventory();

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" "))
			{
				
				event.setCancelled(true);
				
			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§7Max. Players§8:"))
			{

				event.setCancelled(true);

				// Accepts counts 1 to 36: a name such as §7Max. Players§8: §a12 stores 12, while
				// one ending in §a40 passes the prefix test, is cancelled, and stores nothing.
				for (int i = 1; i < 37; i++)
				{
					
					
					if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Max. Players§8: §a" + i))
					{
						
						event.setCancelled(true);
						
						// The value changes in memory before the save, so it stays changed even if
						// saving throws; the message and sound come only after a successful save.
						Main.cfg2.set("SKYWARS.CONFIG.MAX_PLAYERS", i);
						
						try
						{
							
							Main.cfg2.save(Main.file2);
							
							player.sendMessage(ConfigManager.prefix + "§7Max. Players auf §6" + i + " §7gesetzt.");
							player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
							
						} catch (IOException e)
						{
							
							e.printStackTrace();
							
						}
						
						// The page is closed and reopened whether or not the save succeeded.
						player.closeInventory();
						SetupInventory.OpenMax_Players(player);
						
					}
					
				}

			}

		}
		else if (event.getInventory().getTitle().equalsIgnoreCase(SetupInventory.prefix + "§c3"))
		{

			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Zurück"))
			{

				event.setCancelled(true);

				SetupInventory.OpenStartInventory(player);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Beschreibung"))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" "))
			{
				
				event.setCancelled(true);
				
			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§7Min. Players§8:"))
			{

				event.setCancelled(true);
				
				// Same 1 to 36 range and save-then-reopen steps as the max page, stored under
				// SKYWARS.CONFIG.MIN_PLAYERS in cfg2.
				for (int i = 1; i < 37; i++)
				{
					
					if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Min. Players§8: §a" + i))
					{
						
						event.setCancelled(true);
						
						Main.cfg2.set("SKYWARS.CONFIG.MIN_PLAYERS", i);
						
						try
						{
							
							Main.cfg2.save(Main.file2);
							
							player.sendMessage(ConfigManager.prefix + "§7Min. Players auf §6" + i + " §7gesetzt.");
							player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
							
						} catch (IOException e)
						{
							
							e.printStackTrace();
							
						}
						
						player.closeInventory();
						SetupInventory.OpenMin_Players(player);
						
					}
					
				}

			}
			else
			{

				// Unlike page 2, unmatched items here are explicitly un-cancelled, which also
				// undoes a cancel set by any listener that ran earlier.
				event.setCancelled(false);

			}

		}
		else if (event.getInventory().getTitle().equalsIgnoreCase(SetupInventory.prefix + "§c5"))
		{
			
			if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§7Spawn"))
			{
				
				event.setCancelled(true);
				
				// Adding 1 makes the loop run spawn = 1 to MAX_PLAYERS inclusive: with MAX_PLAYERS
				// 8, Spawn §a8 is stored but Spawn §a9 is cancelled and ignored. A missing
				// MAX_PLAYERS key reads as 0, so no spawn button is accepted.
				int maxplayers = Main.cfg2.getInt("SKYWARS.CONFIG.MAX_PLAYERS") + 1;

				for (int spawn = 1; spawn < maxplayers; spawn++)
				{
					
					
					if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Spawn §a" + spawn))
					{
						
						
						// The key is LOCATION.SKYWARS.SPAWN. followed by the number, e.g.
						// LOCATION.SKYWARS.SPAWN.3; this branch has no save call or IOException
						// handling of its own, so the message and sound follow the call directly.
						LocationManager.setLocation("LOCATION.SKYWARS.SPAWN." + spawn, player.getLocation(), true);
						
						player.sendMessage(ConfigManager.prefix + "§7Spawn mit der Nummer §6" + spawn + " §7gesetzt!");
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
						
						player.closeInventory();
						SetupInventory.OpenLocation_Playerspawns(player);
						
					}
					
				}
				
			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" "))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Beschreibung"))
			{

				event.setCancelled(true);

			}
			else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Zurück"))
			{

				event.setCancelled(true);

				SetupInventory.OpenStartInventory(player);

			}
			else
			{

				// As on page 3, any other item is explicitly left uncancelled.
				event.setCancelled(false);

			}

		}

	}

}
