// Stand-in for CraftBukkit v1_8_R3 (host stand-in in stubs/): the host behind the Bukkit API, only what the plugin and the console need.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Display name, lore and enchantments; subclasses for skulls, leather armour, fireworks and books. */
public class CraftMetaItem implements ItemMeta, Cloneable {
	private String displayName;
	private List<String> lore;
	private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();

	/** The meta kind an item of that type gets. */
	public static CraftMetaItem forType(Material type) {
		switch (type) {
		case SKULL_ITEM:
			return new Skull();
		case LEATHER_HELMET:
		case LEATHER_CHESTPLATE:
		case LEATHER_LEGGINGS:
		case LEATHER_BOOTS:
			return new Leather();
		case FIREWORK:
			return new Firework();
		case WRITTEN_BOOK:
		case BOOK_AND_QUILL:
			return new Book();
		// AIR also gets a plain meta here, unlike CraftBukkit's item factory, which gives null for
		// it.
		default:
			return new CraftMetaItem();
		}
	}

	public boolean isEmpty() { return displayName == null && lore == null && enchants.isEmpty(); }

	/** The ITEM format's tail: "NAME", [LORE|LORE], {ENCH=LEVEL,...} and subclass parts. */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		if (displayName != null) sb.append(" \"").append(displayName).append('"');
		if (lore != null) sb.append(" [").append(String.join("|", lore)).append(']');
		if (!enchants.isEmpty()) {
			List<String> l = new ArrayList<>();
			for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) l.add(e.getKey().getName() + "=" + e.getValue());
			sb.append(" {").append(String.join(",", l)).append('}');
		}
		return sb.toString();
	}

	@Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
	@Override public String getDisplayName() { return displayName; }
	@Override public void setDisplayName(String name) { displayName = name; }
	@Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
		if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel())) return false;
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	@Override
	@SuppressWarnings("unchecked")
	public CraftMetaItem clone() {
		try {
			CraftMetaItem c = (CraftMetaItem) super.clone();
			c.lore = lore == null ? null : new ArrayList<>(lore);
			c.enchants = (LinkedHashMap<Enchantment, Integer>) enchants.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "{" + describe().trim() + "}"; }

	public static class Skull extends CraftMetaItem implements SkullMeta {
		private String owner;

		@Override public String getOwner() { return owner; }

		@Override
		public boolean setOwner(String owner) {
			if (owner != null && owner.length() > 16) return false;
			this.owner = owner;
			return true;
		}

		@Override public boolean isEmpty() { return super.isEmpty() && owner == null; }
		@Override public String describe() { return super.describe() + (owner != null && !owner.isEmpty() ? " owner=" + owner : ""); }
	}

	public static class Leather extends CraftMetaItem implements LeatherArmorMeta {
		private Color color;

		/**
		 * A null colour stays null here, whereas CraftBukkit stores the default leather colour
		 * instead.
		 */
		@Override public void setColor(Color color) { this.color = color; }
		@Override public boolean isEmpty() { return super.isEmpty() && color == null; }
	}

	public static class Firework extends CraftMetaItem implements FireworkMeta {
		private List<FireworkEffect> effects = new ArrayList<>();
		private int power;

		@Override public void addEffect(FireworkEffect effect) { effects.add(effect); }
		@Override public int getPower() { return power; }

		@Override
		public void setPower(int power) {
			// Power 128 passes here, while CraftBukkit's firework meta refuses anything above 127.
			if (power < 0 || power > 128) throw new IllegalArgumentException("Power cannot be less than zero or greater than 128");
			this.power = power;
		}

		@Override public boolean isEmpty() { return super.isEmpty() && effects.isEmpty() && power == 0; }

		@Override
		public Firework clone() {
			Firework c = (Firework) super.clone();
			c.effects = new ArrayList<>(effects);
			return c;
		}
	}

	public static class Book extends CraftMetaItem implements BookMeta {
		private String author;

		@Override public void setAuthor(String author) { this.author = author; }
		@Override public boolean isEmpty() { return super.isEmpty() && author == null; }
	}
}
