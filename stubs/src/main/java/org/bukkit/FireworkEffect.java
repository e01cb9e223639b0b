// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

	private final boolean flicker, trail;
	private final List<Color> colors;
	private final Type type;

	private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, Type type) {
		this.flicker = flicker;
		this.trail = trail;
		this.colors = colors;
		this.type = type;
	}

	public static Builder builder() { return new Builder(); }

	/**
	 * Bukkit prints "FireworkEffect:" and the serialized map here; this stub prints the type, the
	 * colour list and whichever of the flicker and trail flags are set.
	 */
	@Override
	public String toString() { return type + colors.toString() + (flicker ? " flicker" : "") + (trail ? " trail" : ""); }

	public static final class Builder {
		private boolean flicker, trail;
		private final List<Color> colors = new ArrayList<>();
		private Type type = Type.BALL;

		public Builder with(Type type) {
			if (type == null) throw new IllegalArgumentException("Cannot have null type");
			this.type = type;
			return this;
		}

		public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }
		public Builder trail(boolean trail) { this.trail = trail; return this; }

		public Builder withColor(Iterable<?> colors) {
			for (Object c : colors) {
				if (!(c instanceof Color)) throw new IllegalArgumentException(c + " is not a Color");
				this.colors.add((Color) c);
			}
			return this;
		}

		public FireworkEffect build() {
			if (colors.isEmpty()) throw new IllegalStateException("Firework effect must have at least one color");
			return new FireworkEffect(flicker, trail, new ArrayList<>(colors), type);
		}
	}
}
