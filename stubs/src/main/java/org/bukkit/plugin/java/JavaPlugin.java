// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.plugin.java;

import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** The plugin's main class; the host sets it up through JavaPluginLoader. */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private ClassLoader classLoader;
	private Map<String, PluginCommand> commands;
	private boolean enabled;

	final void init(Server server, PluginDescriptionFile description, ClassLoader loader, Map<String, PluginCommand> commands) {
		this.server = server;
		this.description = description;
		this.classLoader = loader;
		this.commands = commands;
	}

	final void setEnabledFlag(boolean enabled) { this.enabled = enabled; }
	final ClassLoader loader() { return classLoader; }
	final Map<String, PluginCommand> commands() { return commands; }

	@Override public String getName() { return description.getName(); }
	@Override public PluginDescriptionFile getDescription() { return description; }
	@Override public Server getServer() { return server; }
	@Override public final boolean isEnabled() { return enabled; }

	/** The command declared in plugin.yml, null otherwise. */
	public PluginCommand getCommand(String name) {
		return name == null ? null : commands.get(name.toLowerCase(Locale.ROOT));
	}

	@Override public void onEnable() {
	}

	@Override public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
