// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {
	void setAuthor(String author);
}
