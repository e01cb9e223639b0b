// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();
	long getTime();
	void setTime(long time);
	boolean hasStorm();
	void setStorm(boolean storm);
	boolean isThundering();
	void setThundering(boolean thundering);
	String getGameRuleValue(String rule);
	boolean setGameRuleValue(String rule, String value);
	String[] getGameRules();
	Location getSpawnLocation();
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
	List<LivingEntity> getLivingEntities();
	<T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);
	List<Player> getPlayers();
	Entity spawnEntity(Location location, EntityType type);
	Item dropItem(Location location, ItemStack item);
}
