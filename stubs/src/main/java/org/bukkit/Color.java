// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

public final class Color {
	private final int rgb;

	private Color(int red, int green, int blue) {
		for (int v : new int[] { red, green, blue }) if (v < 0 || v > 255) throw new IllegalArgumentException("Colour part is not between 0-255: " + v);
		this.rgb = red << 16 | green << 8 | blue;
	}

	public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }

	@Override
	public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }

	@Override
	public int hashCode() { return rgb; }

	@Override
	public String toString() { return String.format("#%06X", rgb); }
}
