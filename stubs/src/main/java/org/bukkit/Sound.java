// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

public enum Sound { BLAZE_HIT, CHEST_OPEN, DOOR_CLOSE, LEVEL_UP }
