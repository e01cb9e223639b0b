// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityLiving {
	public PlayerConnection playerConnection;
	private final CraftPlayer bukkit;

	public EntityPlayer(World world, CraftPlayer player) {
		super(world);
		this.bukkit = player;
		this.playerConnection = new PlayerConnection(this);
	}

	public CraftPlayer getBukkitEntity() { return bukkit; }
}
