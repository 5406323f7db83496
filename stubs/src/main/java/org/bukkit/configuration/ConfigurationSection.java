// Stand-in for the Bukkit 1.12.2 API: a section of a configuration.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean contains(String path);
	Object get(String path);
	void set(String path, Object value);
	String getString(String path);
	int getInt(String path);
	boolean getBoolean(String path);
	double getDouble(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
	ConfigurationSection createSection(String path);
	boolean isConfigurationSection(String path);
	String getName();
	String getCurrentPath();
}
