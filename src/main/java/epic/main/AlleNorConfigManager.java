/*
 * Holds messages.yml and playerdata.yml as loaded configurations behind one eagerly created
 * singleton. setup must run before any getter or savePlayerData, because the fields stay null
 * until then.
 */
package epic.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * messages.yml and playerdata.yml in the plug-in's data folder, made on first start.
 */
public class AlleNorConfigManager {
	private static AlleNorConfigManager instance = new AlleNorConfigManager();
	private FileConfiguration messages;
	private FileConfiguration playerData;
	private File playerDataFile;

	public static AlleNorConfigManager getInstance() {
		return instance;
	}

	public void setup(JavaPlugin plugin) {
		// The bundled messages.yml is copied only when absent, so edits on disk are kept.
		if (!new File(plugin.getDataFolder(), "messages.yml").exists()) {
			plugin.saveResource("messages.yml", false);
		}
		messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
		playerDataFile = new File(plugin.getDataFolder(), "playerdata.yml");
		try {
			// Creates an empty file only when none exists; createNewFile returns false and leaves
			// an existing file as it is.
			playerDataFile.createNewFile();
		} catch (IOException e) {
			throw new IllegalStateException("Could not create " + playerDataFile, e);
		}
		playerData = YamlConfiguration.loadConfiguration(playerDataFile);
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	public FileConfiguration getPlayerData() {
		return playerData;
	}

	public File getPlayerDataFile() {
		return playerDataFile;
	}

	public void savePlayerData() {
		try {
			// Writes the whole in-memory playerdata back. A failure is logged, not thrown, so the
			// caller carries on with the changes unsaved.
			playerData.save(playerDataFile);
		} catch (IOException e) {
			AlleNor.getInstance().getLogger().severe("Could not save " + playerDataFile + ": " + e.getMessage());
		}
	}
}
