// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

import java.util.Locale;

/** Prints what the client would show for a packet. */
public class PlayerConnection {
	public final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) { this.player = player; }

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutChat) {
			PacketPlayOutChat c = (PacketPlayOutChat) packet;
			String text = c.getComponent() == null ? "" : c.getComponent().getText();
			player.getBukkitEntity().receive(c.getPosition() == 2 ? "actionbar: " + text : text);
		} else if (packet instanceof PacketPlayOutSpawnEntityLiving) {
			PacketPlayOutSpawnEntityLiving s = (PacketPlayOutSpawnEntityLiving) packet;
			if (EntityArmorStand.class.isAssignableFrom(s.getType()) && s.getCustomName() != null) {
				player.getBukkitEntity().receive(String.format(Locale.ROOT, "hologram %.2f %.2f %.2f: %s", s.getX(), s.getY(), s.getZ(), s.getCustomName()));
			}
		}
	}
}
