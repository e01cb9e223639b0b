// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/** Loads a plugin from a jar or a classes directory with its own child-first class loader. */
public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	private static PluginDescriptionFile readDescription(File source) throws IOException {
		// A directory is read here as a plugin source with plugin.yml at its top level, whereas
		// Bukkit's own loader reads only jar files.
		if (source.isDirectory()) {
			try (InputStream in = new FileInputStream(new File(source, "plugin.yml"))) {
				return new PluginDescriptionFile(in);
			}
		}
		try (JarFile jar = new JarFile(source)) {
			ZipEntry e = jar.getEntry("plugin.yml");
			if (e == null) throw new IOException("Jar does not contain plugin.yml: " + source);
			try (InputStream in = jar.getInputStream(e)) {
				return new PluginDescriptionFile(in);
			}
		}
	}

	/** Creates the main class (fresh static state every time) and its commands; does not enable it. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, File source) throws Exception {
		PluginDescriptionFile desc = readDescription(source);
		PluginClassLoader loader = new PluginClassLoader(new URL[] { source.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		JavaPlugin plugin;
		try {
			Class<?> main = Class.forName(desc.getMain(), true, loader);
			plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			loader.close();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
		Map<String, PluginCommand> commands = new LinkedHashMap<>();
		for (Map.Entry<String, Map<String, Object>> e : desc.getCommands().entrySet()) {
			PluginCommand c = new PluginCommand(e.getKey(), plugin);
			Map<String, Object> p = e.getValue();
			if (p.get("usage") != null) c.setUsage(p.get("usage").toString());
			Object al = p.get("aliases");
			List<String> aliases = new ArrayList<>();
			if (al instanceof List) for (Object a : (List<Object>) al) aliases.add(String.valueOf(a));
			else if (al != null) aliases.add(al.toString());
			c.setAliases(aliases);
			commands.put(e.getKey().toLowerCase(Locale.ROOT), c);
		}
		plugin.init(server, desc, loader, commands);
		return plugin;
	}

	public static void setEnabled(JavaPlugin plugin, boolean enabled) { plugin.setEnabledFlag(enabled); }

	/** The plugin's commands, keyed by lower-case name. */
	public static Map<String, PluginCommand> commands(JavaPlugin plugin) { return plugin.commands(); }

	public static void close(JavaPlugin plugin) {
		if (plugin.loader() instanceof URLClassLoader) {
			try {
				((URLClassLoader) plugin.loader()).close();
			} catch (IOException ignored) {
			}
		}
	}

	/** A class found in the plugin's own URLs is defined here, everything else comes from the host. */
	static final class PluginClassLoader extends URLClassLoader {
		static {
			registerAsParallelCapable();
		}

		PluginClassLoader(URL[] urls, ClassLoader parent) { super(urls, parent); }

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// This stub tries the plugin's own URLs before the parent for every class outside
			// java.*, so a plugin class shadows a host class of the same name; Bukkit's
			// PluginClassLoader asks its parent first.
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null && !name.startsWith("java.")) {
					try {
						c = findClass(name);
					} catch (ClassNotFoundException ignored) {
					}
				}
				if (c == null) c = getParent().loadClass(name);
				if (resolve) resolveClass(c);
				return c;
			}
		}

		@Override
		public URL getResource(String name) {
			URL u = findResource(name);
			return u != null ? u : super.getResource(name);
		}
	}
}
