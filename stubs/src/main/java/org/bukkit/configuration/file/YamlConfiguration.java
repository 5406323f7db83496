// Stand-in for the Bukkit 1.12.2 API: a YAML configuration (SnakeYAML).
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.Bukkit;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setIndent(2);
		String s = new Yaml(o).dump(plain(this));
		// No header is put before the dump here, whereas Bukkit writes the configuration's header
		// comment first.
		return s.equals("{}\n") ? "" : s;
	}
	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object o;
		try {
			o = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (o != null && !(o instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		// Existing keys are cleared before loading in this stub, unlike Bukkit, which sets the
		// loaded values over the current ones without clearing.
		for (String k : new ArrayList<>(getKeys(false))) set(k, null);
		if (o != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) set(String.valueOf(e.getKey()), e.getValue());
	}
	private static Map<String, Object> plain(ConfigurationSection s) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : s.getKeys(false)) {
			Object v = s.get(k);
			m.put(k, v instanceof ConfigurationSection ? plain((ConfigurationSection) v) : v);
		}
		return m;
	}
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException | InvalidConfigurationException e) {
			log("Cannot load " + file, e);
		}
		return c;
	}
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.load(reader);
		} catch (IOException | InvalidConfigurationException e) {
			log("Cannot load configuration from stream", e);
		}
		return c;
	}
	private static void log(String msg, Exception e) {
		(Bukkit.getServer() != null ? Bukkit.getServer().getLogger() : Logger.getGlobal()).log(Level.SEVERE, msg, e);
	}
}
