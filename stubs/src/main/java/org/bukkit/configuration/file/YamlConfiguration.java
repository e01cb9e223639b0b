// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Hands on to SnakeYAML: block style, UTF-8. */
public class YamlConfiguration extends FileConfiguration {

	public static Yaml yaml() {
		DumperOptions d = new DumperOptions();
		d.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		d.setIndent(2);
		d.setAllowUnicode(true);
		d.setWidth(Integer.MAX_VALUE);
		return new Yaml(d);
	}

	/** Map keys become strings, nested maps ordered maps, lists mutable lists. */
	public static Object normalize(Object o) {
		if (o instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(String.valueOf(e.getKey()), normalize(e.getValue()));
			return m;
		}
		if (o instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object x : (List<?>) o) l.add(normalize(x));
			return l;
		}
		return o;
	}

	/** Writes the file, creating its parent folders. */
	@Override
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), (root.isEmpty() ? "" : yaml().dump(root)).getBytes(StandardCharsets.UTF_8));
	}

	/** A missing or unreadable file gives an empty configuration (the error is printed). */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file != null && file.isFile()) {
			try {
				Object o = normalize(yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
				if (o instanceof Map) c.root.putAll((Map<String, Object>) o);
			} catch (Exception e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return c;
	}
}
