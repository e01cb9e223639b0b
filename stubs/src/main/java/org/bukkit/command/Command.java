// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private String usageMessage;
	private List<String> aliases = new ArrayList<>();

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName() { return name; }
	public String getUsage() { return usageMessage; }
	public void setUsage(String usage) { this.usageMessage = usage == null ? "" : usage; }
	public List<String> getAliases() { return aliases; }
	public void setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); }
}
