/*
 * Fills a player's hotbar with the items of one named kit, one static method per kit, each writing
 * fixed slots from 0 upward. Each method only overwrites the slots it names and leaves every other
 * slot untouched, so two kits given in turn mix, with the later one winning on shared slots. Armor
 * pieces are placed as ordinary slot items, not worn. Enchanted items are built by taking the
 * item's meta, adding enchantments with the level limit switched off, then writing the meta back.
 */
package de.selritor.skywars.manager;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitManager {
	
	/**
	 * Slots 0 to 2 get one stone pickaxe, sword and axe each; any other slot keeps what it held.
	 */
	public static void setStarterKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.STONE_PICKAXE, 1));
		p.getInventory().setItem(1, new ItemStack(Material.STONE_SWORD, 1));
		p.getInventory().setItem(2, new ItemStack(Material.STONE_AXE, 1));
	}
	
	public static void setMaurerKit(Player p) {
		// Three stacks of 64 fill slots 0 to 2, giving 192 bricks in total.
		p.getInventory().setItem(0, new ItemStack(Material.BRICK, 64));
		p.getInventory().setItem(1, new ItemStack(Material.BRICK, 64));
		p.getInventory().setItem(2, new ItemStack(Material.BRICK, 64));
		
		ItemStack i1 = new ItemStack(Material.GOLD_HELMET);
		
		ItemMeta i1m = i1.getItemMeta();
		
		// The true argument lets addEnchant go past the normal maximum level, which is what allows
		// Unbreaking 10; setItemMeta must follow, or the changes stay on the copied meta.
		i1m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
		i1m.addEnchant(Enchantment.DURABILITY, 10, true);
		i1.setItemMeta(i1m);
		
		p.getInventory().setItem(3, i1);
	}
	
	public static void setGrillmeisterKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.COOKED_BEEF, 32));
		p.getInventory().setItem(1, new ItemStack(Material.COOKED_CHICKEN, 32));
		p.getInventory().setItem(2, new ItemStack(Material.FURNACE, 12));
	}
	
	public static void setZaubererKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.EXP_BOTTLE, 32));
		p.getInventory().setItem(1, new ItemStack(Material.ENCHANTMENT_TABLE, 1));
	}
	
	public static void setCrafterKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.WORKBENCH, 32));
		p.getInventory().setItem(1, new ItemStack(Material.ANVIL, 32));
		p.getInventory().setItem(2, new ItemStack(Material.STICK, 64));
		p.getInventory().setItem(3, new ItemStack(Material.IRON_INGOT, 1));
		p.getInventory().setItem(4, new ItemStack(Material.DIAMOND, 1));
		p.getInventory().setItem(5, new ItemStack(Material.COAL, 1));
	}
	
	public static void setEndermannKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.ENDER_PEARL, 1));
		
		ItemStack i1 = new ItemStack(Material.LEATHER_CHESTPLATE);
		
		ItemMeta i1m = i1.getItemMeta();
		
		i1m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
		i1m.addEnchant(Enchantment.DURABILITY, 1, true);
		i1m.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
		i1.setItemMeta(i1m);
		
		// The enchanted chestplate goes into slot 1 next to the single pearl in slot 0.
		p.getInventory().setItem(1, i1);
		
	}
	
	public static void setSchneemannKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.SNOW_BLOCK, 3));
		p.getInventory().setItem(1, new ItemStack(Material.CARROT_ITEM, 1));
		p.getInventory().setItem(2, new ItemStack(Material.COAL, 5));
		
		ItemStack i1 = new ItemStack(Material.IRON_SPADE);
		ItemMeta i1m = i1.getItemMeta();
		i1m.addEnchant(Enchantment.DURABILITY, 10, true);
		i1.setItemMeta(i1m);
		
		// The spade with Unbreaking 10 takes slot 3 after the snow, carrot and coal in slots 0 to
		// 2.
		p.getInventory().setItem(3, i1);
	}
	
	public static void setTankKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.DIAMOND_HELMET, 1));
		p.getInventory().setItem(1, new ItemStack(Material.IRON_CHESTPLATE));
		p.getInventory().setItem(2, new ItemStack(Material.DIAMOND_LEGGINGS));
		p.getInventory().setItem(3, new ItemStack(Material.DIAMOND_BOOTS));
		// The short third argument sets the item's damage value, which picks the potion variant;
		// the spawn eggs and potions below use the same form.
		p.getInventory().setItem(4, new ItemStack(Material.POTION, 1 , (short) 8227));
	}
	
	public static void setWolfsjungeKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.BONE, 32));
		// Six spawn eggs in one stack, with the entity kind chosen by the damage value.
		p.getInventory().setItem(1, new ItemStack(Material.MONSTER_EGG, 6, (short) 95));
	}
	
	public static void setHexeKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.POTION, 1, (short) 16428));
		p.getInventory().setItem(1, new ItemStack(Material.POTION, 1, (short) 16453));
	}
	
	public static void setCreeperKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.MONSTER_EGG, 6, (short) 50));
		// A damage value of 0 gives the plain item, the same as leaving it out.
		p.getInventory().setItem(1, new ItemStack(Material.TNT, 16, (short) 0));
		p.getInventory().setItem(2, new ItemStack(Material.REDSTONE_TORCH_ON, 8, (short) 0));
		
		ItemStack i1 = new ItemStack(Material.LEATHER_CHESTPLATE);
		
		ItemMeta i1m = i1.getItemMeta();
		
		i1m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
		i1.setItemMeta(i1m);
		
		p.getInventory().setItem(3, i1);
	}
	
	public static void setAssasineKit(Player p) {
		ItemStack i1 = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta i1m = i1.getItemMeta();
		// The sword and the boots in slots 0 and 1 each get Unbreaking 10 beside their main
		// enchantment, both above the normal limit.
		i1m.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
		i1m.addEnchant(Enchantment.DURABILITY, 10, true);
		
		i1.setItemMeta(i1m);
		
		p.getInventory().setItem(0, i1);
		
		ItemStack i2 = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta i2m = i2.getItemMeta();
		
		i2m.addEnchant(Enchantment.PROTECTION_FALL, 3, true);
		i2m.addEnchant(Enchantment.DURABILITY, 10, true);
		
		i2.setItemMeta(i2m);
		
		p.getInventory().setItem(1, i2);
	}
	
	public static void setBergarbeiterKit(Player p) {
		ItemStack i1 = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta i1m = i1.getItemMeta();
		
		// Efficiency 10 and Unbreaking 10 are both allowed only because the level check is
		// switched off.
		i1m.addEnchant(Enchantment.DIG_SPEED, 10, true);
		i1m.addEnchant(Enchantment.DURABILITY, 10, true);
		i1.setItemMeta(i1m);
		
		p.getInventory().setItem(0, i1);
		
		ItemStack i2 = new ItemStack(Material.IRON_HELMET);
		ItemMeta i2m = i2.getItemMeta();
		i2m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
		i2m.addEnchant(Enchantment.DURABILITY, 10, true);
		i2.setItemMeta(i2m);
		
		p.getInventory().setItem(1, i2);
	}
	
	public static void setBauerKit(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.HAY_BLOCK, 64));
		
		ItemStack helm = new ItemStack(Material.IRON_HELMET);
		ItemMeta helmm = helm.getItemMeta();
		// Sharpness is added to the helmet too, and the helmet lands in slot 1, not an armor slot.
		helmm.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
		helmm.addEnchant(Enchantment.DURABILITY, 10, true);
		helm.setItemMeta(helmm);
		
		p.getInventory().setItem(1, helm);
		
		p.getInventory().setItem(2, new ItemStack(Material.TORCH, 32));
		p.getInventory().setItem(3, new ItemStack(Material.BREAD, 16));
	}
	
	public static void setKnüppelKit(Player p) {
		// Only slot 0 is written, so the rest of the inventory stays as it was.
		p.getInventory().setItem(0, new ItemStack(Material.STICK, 1));
	}
	
	public static void setAnglerKit(Player p) {
		ItemStack i1 = new ItemStack(Material.FISHING_ROD);
		ItemMeta i1m = i1.getItemMeta();
		// The rod in slot 0 is followed by 20 cooked fish in slot 1.
		i1m.addEnchant(Enchantment.WATER_WORKER, 1, true);
		i1m.addEnchant(Enchantment.DURABILITY, 10, true);
		i1.setItemMeta(i1m);
		
		p.getInventory().setItem(0, i1);
		p.getInventory().setItem(1, new ItemStack(Material.COOKED_FISH, 20));
		
	}
	
	public static void setGeizhalzKit(Player p) {
		// Slots 0 to 5 are all written, the most any kit uses, matched only by the Crafter and MLG
		// kits.
		p.getInventory().setItem(0, new ItemStack(Material.GOLD_BLOCK, 64));
		p.getInventory().setItem(1, new ItemStack(Material.GOLDEN_APPLE, 1));
		p.getInventory().setItem(2, new ItemStack(Material.GOLD_PICKAXE, 1));
		
		ItemStack i1 = new ItemStack(Material.GOLD_CHESTPLATE);
		ItemMeta i1m = i1.getItemMeta();
		i1m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
		i1.setItemMeta(i1m);
		
		p.getInventory().setItem(3, i1);
		
		ItemStack i2 = new ItemStack(Material.GOLD_BOOTS);
		ItemMeta i2m = i2.getItemMeta();
		i2m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
		i2.setItemMeta(i2m);
		
		p.getInventory().setItem(4, i2);
		p.getInventory().setItem(5, new ItemStack(Material.GOLDEN_CARROT, 1));
	}
	
	public static void setMLGKit(Player p) {
		// Six slots, 0 to 5, are filled; the two water buckets sit in separate slots 2 and 3.
		p.getInventory().setItem(0, new ItemStack(Material.WOOD, 64));
		p.getInventory().setItem(1, new ItemStack(Material.TNT, 12));
		p.getInventory().setItem(2, new ItemStack(Material.WATER_BUCKET, 1));
		p.getInventory().setItem(3, new ItemStack(Material.WATER_BUCKET, 1));
		p.getInventory().setItem(4, new ItemStack(Material.BOAT, 1));
		p.getInventory().setItem(5, new ItemStack(Material.WEB, 8));
	}
	
}
