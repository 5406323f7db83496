// Stand-in for the Bukkit 1.12.2 API: a plug-in written in Java (flattened onto PluginBase).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final String name;
	private final File dataFolder, configFile;
	/**
	 * This stub uses a plain anonymous logger, unlike Bukkit, whose plugin logger prefixes each
	 * record with the plugin name.
	 */
	private final Logger logger = Logger.getAnonymousLogger();
	private FileConfiguration config;
	private boolean enabled;

	public JavaPlugin() {
		InputStream in = getResource("plugin.yml");
		String n = in == null ? null : YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)).getString("name");
		name = n != null ? n : getClass().getSimpleName();
		dataFolder = new File(Bukkit.getServer() != null ? new File(Bukkit.getServer().getWorldContainer(), "plugins") : new File("plugins"), name);
		configFile = new File(dataFolder, "config.yml");
	}

	public final File getDataFolder() { return dataFolder; }
	public final String getName() { return name; }
	public final Server getServer() { return Bukkit.getServer(); }
	public Logger getLogger() { return logger; }
	public final boolean isEnabled() { return enabled; }
	protected final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
	public void reloadConfig() {
		// The embedded config.yml is used only when the file is missing, and no defaults are set;
		// Bukkit always loads the file and sets the embedded config.yml as its defaults.
		InputStream in = configFile.exists() ? null : getResource("config.yml");
		config = in == null ? YamlConfiguration.loadConfiguration(configFile) : YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
	}
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}
	public void saveDefaultConfig() {
		if (!configFile.exists()) saveResource("config.yml", false);
	}
	public void saveResource(String resourcePath, boolean replace) {
		resourcePath = resourcePath.replace('\\', '/');
		File out = new File(dataFolder, resourcePath);
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			out.getParentFile().mkdirs();
			if (out.exists() && !replace) logger.warning("Could not save " + out + " because it already exists.");
			else Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}
	public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
