// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

public class WorldCreator {
	private final String name;

	public WorldCreator(String name) {
		if (name == null) throw new IllegalArgumentException("World name cannot be null");
		this.name = name;
	}

	public static WorldCreator name(String name) { return new WorldCreator(name); }
	public String name() { return name; }
}
