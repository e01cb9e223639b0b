// Stand-in for NMS v1_8_R3 (host stand-in in stubs/): only the members the plugin calls, directly or by reflection.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	/** The plain text, colour codes kept. */
	String getText();

	class ChatSerializer {
		/** Parses chat JSON (a string, an object with text and extra, or an array) and keeps its text. */
		public static IChatBaseComponent a(String json) {
			return new ChatComponentText(text(JsonParser.parseString(json)));
		}

		private static String text(JsonElement e) {
			if (e == null || e.isJsonNull()) return "";
			if (e.isJsonPrimitive()) return e.getAsString();
			StringBuilder sb = new StringBuilder();
			if (e.isJsonArray()) {
				for (JsonElement x : e.getAsJsonArray()) sb.append(text(x));
				return sb.toString();
			}
			JsonObject o = e.getAsJsonObject();
			if (o.has("text")) sb.append(text(o.get("text")));
			else if (o.has("translate")) sb.append(text(o.get("translate")));
			if (o.has("extra")) sb.append(text(o.get("extra")));
			return sb.toString();
		}
	}
}
