// Stand-in for the Bukkit 1.12.2 API: a configuration section in memory, with dotted paths.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();
	private final String name, path;

	/**
	 * Any subclass may be a root here; Bukkit throws IllegalStateException unless the object is a
	 * Configuration.
	 */
	protected MemorySection() { name = path = ""; }
	protected MemorySection(ConfigurationSection parent, String path) {
		name = path;
		this.path = parent.getCurrentPath().isEmpty() ? path : parent.getCurrentPath() + "." + path;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> r = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			r.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection)
				for (String k : ((ConfigurationSection) e.getValue()).getKeys(true)) r.add(e.getKey() + "." + k);
		}
		return r;
	}
	public boolean contains(String path) { return get(path) != null; }
	public Object get(String path) {
		if (path.isEmpty()) return this;
		int i = path.indexOf('.');
		if (i < 0) return map.get(path);
		Object o = map.get(path.substring(0, i));
		return o instanceof ConfigurationSection ? ((ConfigurationSection) o).get(path.substring(i + 1)) : null;
	}
	/**
	 * An empty path is stored under the key "" here, where Bukkit throws IllegalArgumentException;
	 * a Map value becomes a nested section, where Bukkit stores the Map itself.
	 */
	public void set(String path, Object value) {
		int i = path.indexOf('.');
		if (i >= 0) {
			String key = path.substring(0, i);
			Object o = map.get(key);
			if (!(o instanceof ConfigurationSection)) {
				if (value == null) return;
				o = createSection(key);
			}
			((ConfigurationSection) o).set(path.substring(i + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			ConfigurationSection s = createSection(path);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) s.set(String.valueOf(e.getKey()), e.getValue());
		} else {
			map.put(path, value);
		}
	}
	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : String.valueOf(o);
	}
	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}
	public List<String> getStringList(String path) {
		List<String> r = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List)
			for (Object e : (List<?>) o) if (e instanceof String || e instanceof Number || e instanceof Boolean || e instanceof Character) r.add(String.valueOf(e));
		return r;
	}
	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}
	public ConfigurationSection createSection(String path) {
		int i = path.indexOf('.');
		if (i >= 0) {
			ConfigurationSection s = getConfigurationSection(path.substring(0, i));
			return (s == null ? createSection(path.substring(0, i)) : s).createSection(path.substring(i + 1));
		}
		MemorySection s = new MemorySection(this, path);
		map.put(path, s);
		return s;
	}
	public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
	public String getName() { return name; }
	public String getCurrentPath() { return path; }
}
