// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Extends Event directly in this stub, unlike Bukkit, where PlayerDeathEvent is an
 * EntityDeathEvent, so handlers for the wider type never see it.
 */
public class PlayerDeathEvent extends Event {
	private final Player player;
	private final List<ItemStack> drops;
	private String deathMessage;
	private boolean keepInventory;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, String deathMessage) {
		this.player = player;
		this.drops = drops;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() { return player; }
	public List<ItemStack> getDrops() { return drops; }
	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
	public boolean getKeepInventory() { return keepInventory; }
	public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }
}
