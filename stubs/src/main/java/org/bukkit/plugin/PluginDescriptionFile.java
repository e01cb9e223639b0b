// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

/** name, main, version, author/authors and commands from plugin.yml. */
public final class PluginDescriptionFile {
	private final String name, main, version;
	private final List<String> authors = new ArrayList<>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Object o = YamlConfiguration.normalize(YamlConfiguration.yaml().load(stream));
		if (!(o instanceof Map)) throw new IllegalArgumentException("plugin.yml is not a map");
		Map<String, Object> map = (Map<String, Object>) o;
		// Only spaces are rewritten; Bukkit also rejects names with characters other than letters,
		// digits, space, underscore, dot and hyphen.
		name = string(map, "name").replace(' ', '_');
		main = string(map, "main");
		version = string(map, "version");
		if (map.get("author") != null) authors.add(map.get("author").toString());
		Object list = map.get("authors");
		if (list instanceof List) for (Object a : (List<?>) list) authors.add(String.valueOf(a));
		else if (list != null) authors.add(list.toString());
		Object cmds = map.get("commands");
		if (cmds instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) cmds).entrySet()) {
				commands.put(e.getKey(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<String, Object>());
			}
		}
	}

	private static String string(Map<String, Object> map, String key) {
		Object v = map.get(key);
		// Bukkit reports a missing key with InvalidDescriptionException rather than
		// IllegalArgumentException.
		if (v == null) throw new IllegalArgumentException(key + " is not defined in plugin.yml");
		return v.toString();
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getVersion() { return version; }
	public List<String> getAuthors() { return Collections.unmodifiableList(authors); }
	public Map<String, Map<String, Object>> getCommands() { return Collections.unmodifiableMap(commands); }
	public String getFullName() { return name + " v" + version; }
}
