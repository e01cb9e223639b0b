/*
 * Static helpers that build Bukkit item stacks with a display name and optional lore,
 * enchantments, leather colour or skull owner, plus one helper that spawns a randomly styled
 * firework. Each builder follows the same order: create the stack, fetch its ItemMeta, change it,
 * then write it back with setItemMeta, because edits to the fetched meta do not reach the stack
 * until it is set again. Every subID is narrowed to a short and passed as the stack's damage or
 * data value.
 */
package de.selritor.skywars.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemMethoden {

	
	/**
	 * Casting to LeatherArmorMeta requires a leather armour material; for any other material the
	 * cast throws ClassCastException. The true flag lets the level exceed the enchantment's normal
	 * maximum.
	 */
	public static ItemStack createLeatherEnchantmentItem(String name, Material material,
			int subID, int amount, Color color, Enchantment enchant, int enchantstärke) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		meta.setDisplayName(name);
		meta.addEnchant(enchant, enchantstärke, true);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Uses the numeric item id constructor instead of a Material; the id, amount and data value go
	 * straight into the stack.
	 */
	public static ItemStack createItemID(String name, int material, int subID, int amount) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Numeric-id form of the enchantment builder; the true flag again lifts the level cap.
	 */
	public static ItemStack createItemIDEnchantmentItem(String name, int material,
			int subID, int amount, Enchantment enchant, int enchantstärke) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.addEnchant(enchant, enchantstärke, true);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createItem(String name, Material material, int subID, int amount) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Returns the bare stack with no meta change, so it carries the item's default name.
	 */
	public static ItemStack createItemStack(Material material, int subID, int amount) {
		return new ItemStack(material, amount, (short)subID);
	}
	
	/**
	 * Same cast rule as the leather enchantment builder: only leather armour materials yield
	 * LeatherArmorMeta.
	 */
	public static ItemStack createLeatherItem(String name, Color color,Material material, int subID, int amount) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setDisplayName(name);
		meta.setColor(color);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Arrays.asList wraps the single string as a one-line lore list.
	 */
	public static ItemStack createItemLore(String name, String lore, Material material, int subID, int amount) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Lore lines keep insertion order, so lore1 shows above lore2.
	 */
	public static ItemStack createItemLore2(String name, String lore1, String lore2, Material material, int subID, int amount) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		java.util.List<String> lore = new ArrayList<String>();
		lore.add(lore1);
		lore.add(lore2);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Combines a one-line lore with a single enchantment whose level may exceed the normal
	 * maximum.
	 */
	public static ItemStack createItemEnchantment(String name, String lore, Material material,
			int subID, int amount, Enchantment enchant, int enchantstärke) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		meta.addEnchant(enchant, enchantstärke, true);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Adds two enchantments in the given order, each with the level cap lifted.
	 */
	public static ItemStack createItemEnchantmentItem2(String name, Material material,
			int subID, int amount, Enchantment enchant, int enchantstärke, Enchantment enchant2, int enchantstärke2) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.addEnchant(enchant, enchantstärke, true);
		meta.addEnchant(enchant2, enchantstärke2, true);
		item.setItemMeta(meta);
		return item;
	}
	/**
	 * Like the other enchantment builders, this writes the enchantment into the meta, with the
	 * level restriction lifted by the true flag.
	 */
	public static ItemStack createItemEnchantmentItem(String name, Material material,
			int subID, int amount, Enchantment enchant, int enchantstärke) {
		ItemStack item = new ItemStack(material, amount, (short)subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.addEnchant(enchant, enchantstärke, true);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Builds a single written book; its meta is cast to BookMeta, which that item type provides,
	 * and receives the name and author.
	 */
	public static ItemStack createbookItem(String name, Material material, String author) {
		ItemStack item = new ItemStack(Material.WRITTEN_BOOK);
		BookMeta meta = (BookMeta) item.getItemMeta();
		meta.setDisplayName(name);
		meta.setAuthor(author);
		item.setItemMeta(meta);
		return item;
	}
	
	//Skull
	public static ItemStack createSkullItemSkeleton(String name, Material material, int subID, int amount, String skeletonname) {
		// The skull builders each create exactly one skull whose damage value is the PLAYER
		// constant's ordinal, selecting the player head variant. This one puts skeletonname in the
		// lore and sets no owner.
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setDisplayName(name);
		java.util.List<String> lore = new ArrayList<String>();
		lore.add(skeletonname);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	public static ItemStack createSkullItemName(String name, Material material, String skullname, int subID, int amount) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		// The owner name decides which player's skin the head shows.
		meta.setOwner(skullname);
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	public static ItemStack createSkullItem(String name, Material material, Player player, int subID, int amount) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		// Takes the owner name from the given player's current name.
		meta.setOwner(player.getName());
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createSkullItemLore(String name, String lore, Material material, String skullname, int subID, int amount) {
		// Like createSkullItemName, with the given string as a one-line lore.
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(skullname);
		meta.setDisplayName(name);
		java.util.List<String> lores = new ArrayList<String>();
		lores.add(lore);
		meta.setLore(lores);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createSkullItemLore2(String name, String lore1, String lore2, Material material, String skullname, int subID, int amount) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		// Owner, name and two lore lines in order; lore1 shows above lore2.
		meta.setOwner(skullname);
		meta.setDisplayName(name);
		java.util.List<String> lores = new ArrayList<String>();
		lores.add(lore1);
		lores.add(lore2);
		meta.setLore(lores);
		item.setItemMeta(meta);
		return item;
	}

	 public static void launchRandomFirework(Location loc) {
	        Random random = new Random();
	        // The firework entity is spawned at loc in loc's world before its meta is styled.
	        Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
	        FireworkMeta fwm = fw.getFireworkMeta();

	        // nextInt(4) yields 0 to 3, so the power lands between 1 and 4.
	        fwm.setPower(1 + random.nextInt(4)); // Min Height 1, Max Height 4

	        // Trail and flicker are each switched on with even odds.
	        FireworkEffect.Builder builder = FireworkEffect.builder()
	                .trail(random.nextBoolean()).flicker(random.nextBoolean());
	        // Picks one effect type uniformly from all constants of the enum.
	        builder.with(FireworkEffect.Type.values()[random.nextInt(FireworkEffect.Type.values().length)]);

	        Set<Color> colorSet = new HashSet<Color>();
	        // Three random RGB colours go into a set, so equal colours collapse and the effect
	        // carries one to three colours.
	        for(int i = 0; i < 3; i++) colorSet.add(Color.fromRGB(random.nextInt(256), random.nextInt(256), random.nextInt(256)));

	        builder.withColor(colorSet);

	        fwm.addEffect(builder.build());

	        // The spawned firework only uses the new effect once the edited meta is written back.
	        fw.setFireworkMeta(fwm);
	    }

	public static ItemStack createSkullItemLore2String(String name, String lore1, String lore2, Material material,
			String skullname, int subID, int amount) {
		return null;
	}

}
