// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
	}

	/** Runs the executor (the plugin itself when none is set); false sends the usage back. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owningPlugin.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + label + "' in plugin " + owningPlugin.getDescription().getFullName() + " - plugin is disabled.");
			return true;
		}
		boolean ok = (executor != null ? executor : owningPlugin).onCommand(sender, this, label, args);
		if (!ok && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
		}
		return ok;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public Plugin getPlugin() { return owningPlugin; }
}
