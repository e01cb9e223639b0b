// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
