// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) { this.text = text == null ? "" : text; }

	@Override public String getText() { return text; }
}
