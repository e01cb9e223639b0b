// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"), PLAYER(36, "Player");

	private final int size;
	private final String title;

	InventoryType(int defaultSize, String defaultTitle) {
		this.size = defaultSize;
		this.title = defaultTitle;
	}

	public int getDefaultSize() { return size; }
	public String getDefaultTitle() { return title; }
}
