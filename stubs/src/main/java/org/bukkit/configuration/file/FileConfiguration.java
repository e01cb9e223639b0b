// Stand-in for the Bukkit API (host stand-in in stubs/): only the members the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A tree of maps addressed by dotted paths ("a.b.c"). */
public abstract class FileConfiguration {
	protected final Map<String, Object> root = new LinkedHashMap<>();

	private Object get(String path) {
		Object cur = root;
		for (String key : path.split("\\.", -1)) {
			if (!(cur instanceof Map)) return null;
			cur = ((Map<?, ?>) cur).get(key);
		}
		return cur;
	}

	/** Creates the sections on the way; null removes the value. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", -1);
		Map<String, Object> cur = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = cur.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) return;
				next = new LinkedHashMap<String, Object>();
				cur.put(keys[i], next);
			}
			cur = (Map<String, Object>) next;
		}
		if (value == null) cur.remove(keys[keys.length - 1]);
		else cur.put(keys[keys.length - 1], value instanceof List ? new ArrayList<>((List<?>) value) : value);
	}

	/** True for a value or a section. */
	public boolean contains(String path) { return get(path) != null; }

	/** The text of a value (a number too), null when absent or a section. */
	public String getString(String path) {
		Object v = get(path);
		return v == null || v instanceof Map ? null : v.toString();
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	/** A new mutable list; empty when absent. */
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List) for (Object o : (List<?>) v) if (o != null && !(o instanceof Map) && !(o instanceof List)) out.add(o.toString());
		return out;
	}

	public abstract void save(File file) throws IOException;
}
