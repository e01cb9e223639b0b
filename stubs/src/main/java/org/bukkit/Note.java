// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

public class Note {
	public enum Tone { G, A, B, C, D, E, F }

	private final Tone tone;
	private final boolean sharped;

	public Note(int octave, Tone tone, boolean sharped) {
		if (octave < 0 || octave > 2) throw new IllegalArgumentException("Octave must be 0, 1 or 2");
		if (tone == null) throw new IllegalArgumentException("Tone cannot be null");
		this.tone = tone;
		this.sharped = sharped;
	}

	/** The tone, with # when sharped (E#). */
	@Override
	public String toString() { return tone.name() + (sharped ? "#" : ""); }
}
