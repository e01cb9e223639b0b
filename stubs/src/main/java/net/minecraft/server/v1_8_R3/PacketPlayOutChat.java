// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

/** Position 0 and 1 are chat lines, 2 is the action bar. */
public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent a;
	private final byte b;

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.a = component;
		this.b = position;
	}

	public IChatBaseComponent getComponent() { return a; }
	public byte getPosition() { return b; }
}
