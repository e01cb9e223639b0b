// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit;

/** The ordinal is the skull item's data value (PLAYER = 3). */
public enum SkullType { SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER }
