// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

public enum ChatColor {
	;

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	/** Turns altColorChar followed by a colour or format code into the section sign form. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] b = text.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && CODES.indexOf(b[i + 1]) >= 0) {
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
